// Stand-in for the activity base that SettingActivity extends under this short name: the same
// AppCompatActivity base as android.support.v7.a.v, which does the work.
package android.support.v7.a;

public class e extends v {
}
