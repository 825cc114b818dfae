/*
 * Runs the first-load handshake for the wallpaper grid. It shows the fragment's progress bar, then
 * waits a second and fetches the config response through loadConfig on a background thread. Back
 * on the UI thread, it reads the "auth" field of the first JSON object. When that field is "1",
 * the "result" string is handed to a LoadImagesTask as the address to fetch. In any other case,
 * including unparsable JSON, an error toast is shown and the progress bar hidden.
 */
package dordador.flowers.livewallpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckAuthTask extends AsyncTask<Void, Void, Void>
{
		final WallpaperGridFragment fragment;
		
		CheckAuthTask(WallpaperGridFragment fragment)
		{
			super();
			this.fragment = fragment;
		}
	
		@Override
		protected Void doInBackground(Void... v) 
		{
			try
			{
		    // A one-second pause before the fetch; an interrupt only ends the wait early, and
		    // loadConfig still runs.
		    Thread.sleep(1000);
		    }
		    catch (InterruptedException e)
	        {
		
		    }
			fragment.loadConfig();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void results) 
		{
			super.onPostExecute(results);
			try 
			{
				// responseJson is empty when no connection was found, so this constructor throws
				// and control lands in the catch branch.
				JSONArray jsonArray = new JSONArray(fragment.responseJson);
				
				JSONObject statusObject = jsonArray.getJSONObject(0);
			
				String auth = statusObject.getString("auth");
				if (auth.equalsIgnoreCase("1"))
				{
					String imagelist = statusObject.getString("result");
					
					LoadImagesTask task = new LoadImagesTask(fragment);
					// The thread-pool executor lets the image request run beside other AsyncTasks
					// instead of queuing behind them on the default serial executor.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imagelist);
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
				if (AppCstVar.getAppContext() != null)
				{
				 Toast.makeText(AppCstVar.getAppContext(), fragment.getResources().getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
				}
				 
				 fragment.progressBar.setVisibility(View.GONE);
			}
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
		
	}
