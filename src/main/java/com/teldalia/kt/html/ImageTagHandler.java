/*
 * Makes inline images in HTML-converted text clickable. For an img tag it lays a click span over
 * the character that holds the image, and a click opens the locally cached copy of that image in
 * an external viewer.
 */
package com.teldalia.kt.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.teldalia.kt.utils.DateUtil;

import java.io.File;

import org.xml.sax.XMLReader;

public class ImageTagHandler  implements  Html.TagHandler {
	private Context context;
	 public ImageTagHandler(Context context){
	     this.context = context;
     }
	
	public void handleTag(boolean opening, String tag, Editable output,  XMLReader xmlReader) {
		// Expects the image span to sit on the last character of output, with at least one
		// ImageSpan there.
		if(tag.toLowerCase().equals("img")) {
			int len = output.length();
			int pos = len-1;
			ImageSpan[] images = output.getSpans(pos, len, ImageSpan.class);
			String imgUrl = images[0].getSource();
			output.setSpan(new ImageClickSpan(context, imgUrl), pos, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
	}
	
	
	private class ImageClickSpan extends ClickableSpan{
		  
		
		 private String source;
		 private Context context;
		 
		 public ImageClickSpan(Context context,String source){
			 this.context = context;
			 this.source =source;
		 }
		 
		 @Override
		public void onClick(View widget) {
			 // Rebuilds the same cache path that HtmlImageGetter writes to; if the image has not
			 // finished downloading, the click does nothing.
			 String imageName = DateUtil.toFileName(source);
			 String sdcardPath = Environment.getExternalStorageDirectory().toString();
			 String[] imageTempName  =  source.split("\\.");
			 String imageExt = imageTempName[imageTempName.length-1];
			 String savePath = sdcardPath+"/"+context.getPackageName()+"/"+imageName+"."+imageExt; 
			 File file = new File(savePath);
			 if(file.exists())
			{
				Intent intent = new Intent("android.intent.action.VIEW");
	            intent.setDataAndType(Uri.fromFile(file), "image/*");
				context.startActivity(intent);
		    }
		}
	}
}
