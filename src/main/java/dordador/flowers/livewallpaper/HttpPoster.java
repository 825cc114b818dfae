/*
 * Sends a form-encoded POST and keeps the response body as text. Construction seeds a parameter
 * list from the app's cache map; execute then picks postRequest for method 1, which builds a
 * separate list of a category id of 1 plus the cache entries, or postEncoded for method 2, which
 * sends the seeded list plus anything added by addParam. Any other method value sends nothing.
 * getResponse returns the stored body; caught failures set it to an empty string, and with no
 * entity it keeps its previous value, null before any request.
 */
package dordador.flowers.livewallpaper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpPoster
{
  private ArrayList<NameValuePair> params;
  private ArrayList<NameValuePair> postParams;
  private String response;
  private AppCstVar config;

  public HttpPoster()
  {
    this.params = new ArrayList<NameValuePair>();
    this.params.clear();
    // The application context is cast to AppCstVar, so the app must be running as that Application
    // subclass.
    this.config = ((AppCstVar)AppCstVar.getAppContext());
    for (Map.Entry<String, String> entry : this.config.getCache().entrySet()) {
      addParam(entry.getKey(), entry.getValue());
    }

  }

  /**
   * Reads line by line and re-adds a newline after each, so non-empty results end in a newline; on
   * a read error what was read so far is returned. The stream is closed here in every case.
   */
  private static String readStream(InputStream is)
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    StringBuilder sbuilder = new StringBuilder();
    try {
      String line = null;
      while ((line = reader.readLine()) != null) {
        sbuilder.append(line + "\n");
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    finally {
      try {
        is.close();
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
    return sbuilder.toString();
  }

  private void postRequest(String url)
  {
    HttpClient client = new DefaultHttpClient();
    // User agent is taken from the platform's http.agent system property.
    client.getParams().setParameter("http.useragent", System.getProperty("http.agent"));
    HttpPost post = new HttpPost(url);

    // Built fresh on each call, so params and addParam play no part on this path.
    this.postParams = new ArrayList<NameValuePair>();
    this.postParams.clear();
    this.postParams.add(new BasicNameValuePair(this.config.getCategoryIdKey(), "1"));
    for (Map.Entry<String, String> entry : this.config.getCache().entrySet()) {
      this.postParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
    }
    try {
      post.setEntity(new UrlEncodedFormEntity(this.postParams, "UTF-8"));
    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    try
    {
      HttpResponse response = client.execute(post);
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        InputStream instream = entity.getContent();
        this.response = readStream(instream);
        instream.close();
      }
    }
    catch (ClientProtocolException e) {
      // Protocol and I/O failures also shut down the client's connection manager before clearing
      // the response.
      client.getConnectionManager().shutdown();
      e.printStackTrace();
      this.response = "";
    } catch (IOException e) {
      client.getConnectionManager().shutdown();
      e.printStackTrace();
      this.response = "";
    } catch (Exception e) {
      e.printStackTrace();
      this.response = "";
    }
  }

  private void postEncoded(String url)
  {
    HttpClient client = new DefaultHttpClient();
    client.getParams().setParameter("http.useragent", System.getProperty("http.agent"));
    HttpPost post = new HttpPost(url);
    try {
      // Sends the cache entries from construction followed by any added params, in insertion
      // order.
      post.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    try
    {
      HttpResponse response = client.execute(post);
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        InputStream instream = entity.getContent();
        this.response = readStream(instream);
        instream.close();
      }
    }
    catch (ClientProtocolException e) {
      client.getConnectionManager().shutdown();
      e.printStackTrace();
      this.response = "";
    } catch (IOException e) {
      client.getConnectionManager().shutdown();
      e.printStackTrace();
      this.response = "";
    } catch (Exception e) {
      e.printStackTrace();
      this.response = "";
    }
  }

  public String getResponse() {
    return this.response;
  }

  /**
   * Blocks until the exchange ends; method 1 and method 2 choose the two request paths.
   */
  public void execute(String url, int method)
  {
    switch (method)
    {
    case 1:
      postRequest(url);
      break;

    case 2:
      postEncoded(url);
      break;
    }
  }

  /**
   * Only postEncoded sends these.
   */
  public void addParam(String key, String value)
  {
    this.params.add(new BasicNameValuePair(key, value));
  }
}
