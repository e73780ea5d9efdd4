/*
 * Supplies images for Html.fromHtml. Each image comes from a file cache on external storage, or on
 * a miss a placeholder is returned at once while the image downloads on its own thread. The worker
 * saves the bytes to the cache path, decodes them, and hands the result to handler. handler swaps
 * the image into the placeholder and then re-sets the TextView text so the span is measured and
 * drawn again. Failures at any stage show an error image instead. Construction must happen on a
 * thread with a Looper, since handler binds to that thread.
 */
package com.teldalia.kt.html;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.teldalia.kt.utils.DateUtil;
import com.teldalia.viva.kt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImageGetter  implements Html.ImageGetter{
	
	private Context context;
	private TextView textView;
	private Thread  loaderThread;
	/**
	 * Any message makes the TextView re-set its own text, forcing a new layout that picks up the
	 * changed placeholder bounds.
	 */
	private Handler handler = new Handler(){
		public  void  handleMessage(Message msg){
			textView.setText( textView.getText() );
		};
	};
	
	/**
	 * Holds no bitmap of its own. Drawing and size come from the wrapped drawable, which can be
	 * replaced later while the TextView keeps this same object in its span.
	 */
	private class PlaceholderDrawable extends BitmapDrawable{
		

		private Drawable placeholder;
		public PlaceholderDrawable(Drawable placeholder) {
			super();
			setPlaceholder(placeholder);
		}
		
		/**
		 * Both the wrapped drawable and this wrapper take the new image's intrinsic size, so the
		 * span's layout size follows the swap.
		 */
		private void setPlaceholder(Drawable placeholder){
			this.placeholder = placeholder;
			this.placeholder.setBounds(0,0,this.placeholder.getIntrinsicWidth(),this.placeholder.getIntrinsicHeight());
			setBounds(0,0,this.placeholder.getIntrinsicWidth(),this.placeholder.getIntrinsicHeight());			
		}
		public void draw(Canvas canvas){
			placeholder.draw(canvas);
		}
		
	}
	
	public HtmlImageGetter(Context context,TextView textView) {
		this.context = context;
		this.textView = textView;
	}
	
	
	/**
	 * The runnable and the message join the same queue in order, so the swap runs before the text
	 * is re-set.
	 */
	private void showDrawable(final PlaceholderDrawable placeholder, final Drawable drawable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				placeholder.setPlaceholder(drawable);
			}
		});
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * The cache path is the external storage root, then the package name, then
	 * DateUtil.toFileName(url) plus the text after the URL's last dot, so a URL ending in
	 * photo.png gives a file ending in .png. ImageTagHandler builds the same path, so both must
	 * change together.
	 */
	public Drawable getDrawable(final String url) {
		String imageName = DateUtil.toFileName(url);
		Log.d("HtmlImageGetter","imageName="+imageName);
		String sdcardPath = Environment.getExternalStorageDirectory().toString();
		Log.d("HtmlImageGetter","sdcardPath"+sdcardPath);
		String[] imageTempName  =  url.split("\\.");
		String imageExt = imageTempName[imageTempName.length-1];
		Log.d("HtmlImageGetter","ext"+imageExt);
		final String savePath = sdcardPath+"/"+context.getPackageName()+"/"+imageName+"."+imageExt; 
		Log.d("HtmlImageGetter","savePath="+savePath);
		File file = new File(savePath);
		// A file that exists but fails to decode counts as a miss and is downloaded again.
		Drawable cached = file.exists() ? Drawable.createFromPath(savePath) : null;
		if(cached != null)
		{	
			Log.d("HtmlImageGetter", "文件存在，直接返回");
			Drawable drawable = cached;
			drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
			return drawable;
		}
		else
		{
			Resources resources = this.context.getResources();
			// This placeholder is what the TextView keeps; the worker fills it in later.
			final  PlaceholderDrawable placeholder = new PlaceholderDrawable(resources.getDrawable(R.drawable.default_image));
			Log.d("HtmlImageGetter","开启异步任务");
			loaderThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					InputStream inputStream = null;
					String urlStr = url;
					
					Log.d("HtmlImageGetter","savePath="+savePath);
					Log.d("HtmlImageGetter","url=="+urlStr);
					HttpGet get;
						try {
							get = new HttpGet(urlStr);
							HttpClient client = new DefaultHttpClient();
							HttpResponse response = client.execute(get);
							// Non-2xx statuses become exceptions, so they take the same error path
							// as network failures and leave inputStream null.
							if (response.getStatusLine().getStatusCode() / 100 != 2) throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
						    HttpEntity entity = response.getEntity();
						    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
						    inputStream = bufHttpEntity.getContent();
						    
						    Log.d("HtmlImageGetter", "获得流");
						} catch (Exception e) {
						   if(inputStream != null)
						   {
							   try {
									inputStream.close();
								} catch (Exception e2) {
									e2.printStackTrace();
								}
						   }
						}
					
					//如果流是空的，说明获取不到流，就是加载不出图片，设置一张错误图片
					if (inputStream == null) {
						showDrawable(placeholder, context.getResources().getDrawable(R.drawable.default_image_false));
					}else{
						Log.d("HtmlImageGetter", "流不为null");
						FileOutputStream outputStream = null;
						try {
							//得到保存的文件
							File file = new File(savePath);
							//得到文件父路径
							String parent =  file.getParent();
							//新建文件夹
							file = new File(parent);
							// Missing parent directories are created before the file itself.
							if(!file.exists())
							{
								file.mkdirs();
								Log.d("HtmlImageGetter", "文件不存在");
							}
							//新建文件
						    file = new File(savePath);
							file.createNewFile();
							//  写流到文件
			    		    outputStream = new FileOutputStream(file);
			    		    byte[] b = new byte[4096];
			    		    int len;
			    		    while ((len = inputStream.read(b)) != -1) {
			    		    	outputStream.write(b, 0, len);
			    		    }
			    		    outputStream.flush();
			    		    outputStream.close();
			    		    // Decoding the saved file rather than the stream means the image shown
			    		    // is the one the cache will serve next time.
			    		    Drawable drawable = Drawable.createFromPath(savePath);
			    		    Log.d("HtmlImageGetter", "从路径取图片");
			    		    if (drawable == null) throw new IOException("cannot decode image");
			    		    showDrawable(placeholder, drawable);
						} catch (Exception e) {
							 e.printStackTrace();
							 // Deleting the partial or undecodable file keeps it out of the cache,
							 // so the next request downloads again.
							 new File(savePath).delete();
							 showDrawable(placeholder, context.getResources().getDrawable(R.drawable.default_image_false));
						} finally {
							// The stream is closed again here in case an exception came before the
							// close in the try block.
							if (outputStream != null) {
								try {
									outputStream.close();
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
						}
					}  
				}
			});
				// Each cache miss starts its own thread; loaderThread holds only the latest one.
				loaderThread.start();
				return placeholder;
		}  
	}
}
