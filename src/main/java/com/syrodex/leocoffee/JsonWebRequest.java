/*
 * Sends one HTTP request to a URL and returns the reply body as a string. The two convenience
 * methods both delegate to the three-argument method. When a parameter map is given, getQuery
 * turns it into a JSON object, and that text is written as the request body. Only a 200 reply has
 * its body read. Any other status, or any exception, leaves the result empty or partly filled.
 */
package com.syrodex.leocoffee;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebRequest {
    static String response = null;
	public final static int GET = 1;
	public final static int POST = 2;

	public String makeWebServiceCall(String url, int method) {
		return this.makeWebServiceCall(url, method, null);
	}

	public String makeWebServiceCallWithParam(String url, int method, HashMap<String,String> hmMainparam) {
		return this.makeWebServiceCall(url, method, hmMainparam);
	}
	/**
	 * Making service call
	 * 
	 * @url - url to make request
	 * @method - http request method
	 * */
	public String makeWebServiceCall(String url, int method, HashMap<String,String> hmMainparam) {
		String response="";
		try
		{
			URL object=new URL(url);

			HttpURLConnection con = (HttpURLConnection) object.openConnection();
			// Output is enabled only when there is a body to write, so a call without a map sends
			// no body.
			con.setDoOutput(hmMainparam != null);
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Accept", "application/json");
			// Any method value other than GET or POST leaves the connection on its default method,
			// which for HttpURLConnection is GET.
			if (method == POST) {
				con.setRequestMethod("POST");
			} else if (method == GET) {

				con.setRequestMethod("GET");
			}

			if(hmMainparam!=null)
			{
				OutputStream os = con.getOutputStream();
				BufferedWriter writer = new BufferedWriter(
				new OutputStreamWriter(os, "UTF-8"));
				 	// A map such as {a=1} is sent as the JSON text {"a":"1"}, not as a
				 	// form-encoded query.
				 	writer.write(getQuery(hmMainparam));
			     writer.flush();
			     writer.close();
			     os.close();
 		    }
 		     
				con.connect();
				int responseCode=con.getResponseCode();
				// For non-200 codes the body is never read, so the caller gets an empty string.
				if (responseCode == HttpURLConnection.HTTP_OK)
			{
				//Download OK
				InputStream is = con.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(is));
				String inputLine;
				while((inputLine = in.readLine()) != null)
				{
					// readLine strips line endings, so the lines are joined with no separator
					// between them.
					response=response+inputLine;
				}						
				in.close();
			}
			con.disconnect();
		}
		catch (Exception e) 
		{
			// Failures are only printed; the caller cannot tell a failed request from an empty
			// reply.
			e.printStackTrace();
		}
			return response;
	}

	private String getQuery(HashMap<String,String> hmMainParam) throws UnsupportedEncodingException, JSONException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		JSONObject json = new JSONObject();
		// Each map entry becomes a string property of one JSON object, and that object's
		// serialization is returned.
		for (Map.Entry<String,String>entry : hmMainParam.entrySet()) {
			if (first)
				first = false;
			else
				result.append("&");

			json.put(entry.getKey(),entry.getValue());
	  	}
 		return json.toString();
	}

}
