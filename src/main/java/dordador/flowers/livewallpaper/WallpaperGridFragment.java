/*
 * Shows the online wallpaper thumbnails in a grid. When its view is created, it reuses the list
 * cached on the application object if one exists. Otherwise CheckAuthTask fetches the config
 * through loadConfig; on success, LoadImagesTask fetches the image list through requestText and
 * passes it to parseImages. parseImages rebuilds images, caches the list on the application object
 * and refreshes the adapter. ImageAdapter and GridItemClickListener both read images straight from
 * this fragment, so grid positions always index that field. loadConfig and requestText run on
 * worker threads and post their no-network toast to the main thread.
 */
package dordador.flowers.livewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperGridFragment extends Fragment 
{

	private ImageAdapter  adapter;
	private GridView gridView;
	
	/**
	 * Replaced rather than edited by initViews and parseImages; the adapter reads this field on
	 * every call.
	 */
	ArrayList <ImageItem> images;
	ProgressBar progressBar;
	
	ImageLoader imageLoader;
	/**
	 * Written by loadConfig on CheckAuthTask's background thread and read in its onPostExecute;
	 * empty when no connection was found.
	 */
	String responseJson ="";
	
	AppCstVar app;
	
	/**
	 * The no-network message. It takes its text from the application context, so it does not need
	 * the fragment to still be attached.
	 */
	private final Runnable noNetworkToast = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(AppCstVar.getAppContext(), AppCstVar.getAppContext().getString(R.string.txt_nonetwork), Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Called from LoadImagesTask's background thread. It waits for the HttpPoster request and
	 * returns poster.getResponse(), or an empty string when no network is connected.
	 */
	String requestText(String url)
	{
		String response = "";
		if (isNetworkAvailable())
		{
		HttpPoster poster = new HttpPoster();
        
		try 
        {
	            poster.execute(url, 1);
	             
	    }  
    	catch(Exception ex1)
    	{
    		ex1.getMessage();
    	}
        response = poster.getResponse();
		}
		else
  		{
  		    // This runs on a worker thread, so the toast is posted to the main thread.
  		    new Handler(Looper.getMainLooper()).post(noNetworkToast);
  		    response = "";
  		}
		return response;
	}
	
	/**
	 * Runs on the UI thread from LoadImagesTask, since it touches the adapter and the progress
	 * bar. An entry missing either key is skipped without dropping the rest. For example, three
	 * objects where the second lacks "img_url" give two items, at positions 0 and 1.
	 */
	void parseImages (JSONArray imageList)
	{
		images = new ArrayList <ImageItem>();
		images.clear();
		for (int i=0; i<imageList.length(); i++)
		{
			try 
			{
				ImageItem item = new ImageItem();
				JSONObject object = imageList.getJSONObject(i);
				item.iconUrl = object.getString("icon_url");
				item.imageUrl = object.getString("img_url");
				images.add(item);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		// Cached so that the next initViews skips the network and reuses this list.
		app.setItems(images);
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Fetches the address stored through app.setTitle into responseJson, blocking the calling
	 * thread; it runs inside CheckAuthTask's doInBackground.
	 */
	final void loadConfig()
	{
		if (isNetworkAvailable())
  	    {
        HttpPoster poster = new HttpPoster();
        try 
        {
            poster.execute(app.getTitle(), 2);
        }  
     	catch(Exception ex1)
     	{
     		ex1.getMessage();
     	}
	    responseJson = poster.getResponse();
  	    }
  	    else
  	    {
  		  new Handler(Looper.getMainLooper()).post(noNetworkToast);
  	      responseJson = "";
  	    }
	}
	
  /**
   * The progress bar, adapter and app must be set before a task starts, because the tasks'
   * callbacks use all three.
   */
  private void initViews(View view) 
  {
	  
	  images = new ArrayList <ImageItem>();
	  images.clear();
	  imageLoader = new ImageLoader(getActivity()); 
	  app = (AppCstVar) getActivity().getApplicationContext();
	  
	  progressBar = (ProgressBar) view.findViewById(R.id.pb);
	  progressBar.setVisibility(View.GONE);
	  
	  gridView = (GridView) view.findViewById(R.id.ogridView);
	 
      
      adapter = new ImageAdapter(this, getActivity());
	  gridView.setAdapter(adapter);
	  
      gridView.setOnItemClickListener(new GridItemClickListener(this));
      
      if (isNetworkAvailable())
	  {
    	  // An empty cache means nothing was loaded yet, so the authentication and config
    	  // handshake starts.
    	  if (app.getItems().size() == 0)
      	  {
        	CheckAuthTask checkTask = new CheckAuthTask(this);
        	checkTask.execute();
      	  }
          else
          {
        	images = new ArrayList <ImageItem>();
      	    images.clear();
      	    images = app.getItems();
 	        // A fresh adapter makes the grid redraw from the cached list just assigned to images.
 	        gridView.setAdapter(new ImageAdapter(this, getActivity()));
      	  }  
	  }
      else
      {
    	  // Run directly rather than posted, since initViews is called on the main thread.
    	  noNetworkToast.run();
      }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
  {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.swallpaper, null);
    initViews(view);
    return view;
  }
  
  /**
   * Returns true as soon as any network reports CONNECTED. It returns false when the service or
   * its list is null, or when nothing is connected. Using the application context lets it work
   * while the fragment is detached.
   */
  private boolean isNetworkAvailable() 
  {
	    boolean available = false;
	    ConnectivityManager connectivityManager = (ConnectivityManager) AppCstVar.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivityManager != null) 
	    {
	        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	        if (networkInfo != null) 
	        {
	            for (int i = 0; i < networkInfo.length; i++) 
	            {
	                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) 
	                {
	                    return true;
	                }
	            }
	        }
	    }
	    return available;
  }
}
