/*
 * Sends a request body to a URL over HttpURLConnection and returns the whole reply as one string.
 * Failures are not thrown: each caught exception becomes a message that starts with "$100 " and
 * ends with "<!", and a blank reply is turned into a similar message. Callers therefore tell
 * errors from data by that text. convertStreamToString reads any stream the same way.
 */
package nk.bluefrog.mbk.helper;

import android.os.Bundle;
import android.os.Message;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkHandler {

	/**
	 * Only METHOD_GET selects GET; any other value, METHOD_POST included, selects POST.
	 */
	static public int METHOD_GET = 1;
	static public int METHOD_POST = 2;
	Message msg;
	Bundle extra;
	
	public String sendCData(String Curl,String Cdata,int method){
		System.out.println("Curl:"+Curl);
		System.out.println("Cdata:"+Cdata);		
		URL url;
		BufferedReader br;
		HttpURLConnection c;
		OutputStream output;
		
		String str,strResponse = "";
	    try {
	            url = new URL(Curl);
	            c = (HttpURLConnection) url.openConnection();
	            c.setDoInput(true);
	            if(method == METHOD_GET)
	            	c.setRequestMethod("GET");
	            else    
	            	c.setRequestMethod("POST");
	            // Output is enabled and the body is written for either method, before the reply is
	            // read.
	            c.setDoOutput(true);
	            c.connect();	
	            output = c.getOutputStream();
	            output.write(Cdata.getBytes());
	            output.close();
	            // Lines are joined with no separator, so a reply of "a" and "b" on two lines
	            // becomes "ab".
	            br = new BufferedReader(new InputStreamReader(c.getInputStream()),8192);
	            while ((str = br.readLine()) != null) {
	                 strResponse = strResponse + str ;
	            }
	            br.close();
	            
	    }catch (MalformedURLException e) {
	    	 strResponse ="$100 Server Not Response<!";  
	    	e.printStackTrace();
	    } catch (FileNotFoundException e) {
	    	strResponse ="$100 Url Not Working<!";  
			e.printStackTrace();
	    } 
	    catch(ConnectException e){
	    	// FileNotFoundException and ConnectException are subclasses of IOException, so they
	    	// must be caught before the IOException clause to get their own messages.
	    	strResponse ="$100 Network is unreachable<!";  
	    	e.printStackTrace();
	    }catch (IOException e) {
	    	strResponse ="$100 No Network Work<!";  
			e.printStackTrace();
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	// The message is placed inside the same framing; an exception with no message gives
	    	// "$100 null<!".
	    	strResponse ="$100 "+e.getMessage()+"<!";  
	    	
	    }

	     System.out.println("Response:"+strResponse);
	     // A blank reply becomes the empty-response message, so this method never returns an empty
	     // string.
	     if(strResponse.trim().equals(""))
	    		 return "$100 Empty Response, Please Try Again!<!";
	     else
	    		return strResponse;
	}		
	
	/**
	 * Reads the stream line by line into one string with no separators and closes the reader and
	 * the stream. On IOException it returns whatever was read so far.
	 */
	public String convertStreamToString(InputStream is){
		StringBuilder sb = new StringBuilder();
	    String line;

	    BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    try {
	        while ((line = br.readLine()) != null) {
	            sb.append(line);
	        }
	        br.close();
	        is.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return sb.toString();			
	}	
}
