/*
 * Copies everything from one stream to another in 1 KB chunks; any exception ends the copy
 * silently, and neither stream is closed.
 */
package dordador.flowers.livewallpaper;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils
{
  public static void copyStream(InputStream is, OutputStream os)
  {
    byte buffer[] = new byte[1024];
    try
    {
      int length;
      while ((length = is.read(buffer, 0, buffer.length)) != -1)
      {
        os.write(buffer, 0, length);
      }
    } catch (Exception e) {
    }
  }
}
