/*
 * Shows a grid of twenty image views for choosing a pencil thickness and passes the chosen value
 * to the ImgSelectInterface given at construction. The constructor binds each view listed in
 * idArray to a handler that turns its index into a thickness with getThickness, reports it through
 * pencilSelected and then closes the dialog. The close button closes without reporting anything.
 * The order of idArray therefore decides which view yields which thickness.
 */
package com.dranonor.allah;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class PencilDialog extends Dialog implements View.OnClickListener {
	 /**
	  * One slot per id in idArray, filled in the constructor loop.
	  */
	 private ImageView ibt[]=new ImageView[idArray.length];
	private static final int[]idArray = {R.id.img1, R.id.img2, R.id.img3 , R.id.img4 ,
	                                      R.id.img5 , R.id.img6 , R.id.img7 , R.id.img8 ,
	                                      R.id.img9 , R.id.img10 , R.id.img11 , R.id.img12 ,
	                                      R.id.img13 , R.id.img14 , R.id.img15 , R.id.img16 ,
	                                      R.id.img17 , R.id.img18 , R.id.img19 , R.id.img20 };
	 ImgSelectInterface listener;
	 Context context;
	 ImageButton close;
	public PencilDialog(Context context,ImgSelectInterface listener) {
		super(context,R.style.DialogCustomTheme);
		this.context=context;
		setTitle("Select Thickness");
		this.listener=listener;
		setCanceledOnTouchOutside(true);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.pencildialog);
		 setCancelable(true);
		 ((TextView)findViewById(R.id.title)).setText("Select Pencil Thickness");
		 close=findViewById(R.id.close);
		 close.setOnClickListener(this);
		 for(int i=0;i<idArray.length;i++){
			  // Copy of the loop index so that each handler keeps its own position.
			  final int b=i;
			  ibt[b] = findViewById(idArray[b]);
			  ibt[b].setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  listener.pencilSelected(getThickness(b));
				  cancel();
				  dismiss();
			  }
			  });
			 }

    }
	@Override
	public void onClick(View v) {
	  if(v==close){
		  cancel();
		  dismiss();
	  }
	}
	/**
	 * Thickness grows by 3 per index, that is 5 + 3 × position: index 0 gives 5, index 4 gives 17
	 * and index 19 gives 62. The default of 12 applies only to indices outside 0 to 19, which the
	 * constructor loop never passes.
	 */
	public int getThickness(int position){
		switch(position){
		case 0:
			return 5;	
		case 1:
			return 8;	
		case 2:
			return 11;	
		case 3:
			return 14;	
		case 4:
			return 17;	
		case 5:
			return 20;	
		case 6:
			return 23;	
		case 7:
			return 26;	
		case 8:
			return 29;	
		case 9:
			return 32;	
		case 10:
			return 35;	
		case 11:
			return 38;	
		case 12:
			return 41;	
		case 13:
			return 44;	
		case 14:
			return 47;	
		case 15:
			return 50;	
		case 16:
			return 53;	
		case 17:
			return 56;	
		case 18:
			return 59;	
		case 19:
			return 62;			
		default:
			return 12;
		}
		
	}
}
