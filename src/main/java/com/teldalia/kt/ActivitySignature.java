/*
 * Shows a picture passed by the caller as the background of a drawing board, and returns the drawn
 * result as PNG bytes under the same "picBytes" key.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.teldalia.kt.ui.SignatureBoardView;
import com.teldalia.viva.kt.R;

import java.io.ByteArrayOutputStream;

public class ActivitySignature extends BaseActivity {

	private SignatureBoardView signatureBoard;
	private Button saveButton;
	private Button cancelButton;
	
	Handler handler = new Handler();
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature_activity);
		byte[] picBytes = getIntent().getByteArrayExtra("picBytes");
		// The caller must pass "picBytes"; without it, picBytes.length throws a
		// NullPointerException.
		Bitmap picture=BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
		signatureBoard = (SignatureBoardView)findViewById(R.id.draw);
		
		signatureBoard.setBackgroundBitmap(picture);  
		saveButton = (Button)findViewById(R.id.btnSave);
		cancelButton = (Button)findViewById(R.id.btnCancel);
		
		saveButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				// PNG is lossless, so the quality value of 100 has no effect.
				signatureBoard.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);  
				byte[] picBytes = baos.toByteArray();  
				Intent intent = new Intent();
				intent.putExtra("picBytes", picBytes);
				// The result code is 1, not RESULT_OK, so the caller must test for 1 to read the
				// bytes.
				setResult(1, intent);
				finish();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Cancel only clears the board and leaves the screen open.
				signatureBoard.clear();
			}
		});
		
	}

}
