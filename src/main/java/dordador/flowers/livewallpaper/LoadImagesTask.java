/*
 * Fetches the image list on a background thread via the fragment's requestText, then parses the
 * reply on the UI thread. The reply must be a JSON array whose element 0 holds an "error" field
 * and whose element 1 holds "images". When error is "false", that images list is parsed as a JSON
 * array and passed to parseImages, which fills the grid. Any other error value, or a parse
 * failure, shows an error toast and hides the progress bar.
 */
package dordador.flowers.livewallpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadImagesTask extends AsyncTask<String, Void, String>
{
		final WallpaperGridFragment fragment;
		
		LoadImagesTask(WallpaperGridFragment fragment)
		{
			super();
			this.fragment = fragment;
		}
		
		protected String doInBackground(String... urls) 
		{
			// Only the first argument is used as the address.
			return requestImages(urls);
		}
		
		
		@Override
		protected void onPostExecute(String result) 
		{
			parseResponse(result);
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		
		protected String requestImages(String... urls)
		{
			return fragment.requestText(urls[0]);
		}
		
		protected void parseResponse (String response)
		{
			super.onPostExecute(response);
			try 
			{
				JSONArray jsonArray = new JSONArray(response);
				
				JSONObject statusObject = jsonArray.getJSONObject(0);
				JSONObject imagesListObject = jsonArray.getJSONObject(1);
				
				String errorString = statusObject.getString("error"); 
				// The comparison ignores case, so "False" also counts as success.
				if (errorString.equalsIgnoreCase("false"))
				{
					String imagesString = imagesListObject.getString("images");
					// getString coerces any value to text, so "images" may be either a nested
					// array or a string holding one; both reparse to the same array here.
					JSONArray imagesArray = new JSONArray (imagesString);
					fragment.parseImages (imagesArray);
				}
				else
				{
					 Toast.makeText(AppCstVar.getAppContext(), fragment.getResources().getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
					 fragment.progressBar.setVisibility(View.GONE);
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				 Toast.makeText(AppCstVar.getAppContext(), fragment.getResources().getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
				 fragment.progressBar.setVisibility(View.GONE);
			}
		}
		
	}
