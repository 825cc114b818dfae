// Stand-in for the pager adapter base that WallpaperPagerAdapter extends under this short name: the
// real FragmentPagerAdapter of support-fragment 28.0.0.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class az extends FragmentPagerAdapter {

    public az(FragmentManager fm) {
        super(fm);
    }
}
