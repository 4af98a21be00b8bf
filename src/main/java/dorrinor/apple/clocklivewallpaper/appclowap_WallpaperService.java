package dorrinor.apple.clocklivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.File;
import java.util.Calendar;

public class appclowap_WallpaperService extends WallpaperService 
{
	static int _width=0;
	static int _height =0;
    private final Handler mHandler = new Handler();
    
    @Override
    public void onCreate() {
        super.onCreate();
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * This engine draws one full frame at a time: the background, then the dial, then the hour,
     * minute and second hands. It redraws on a Handler loop while visible.
     */
    class ClockEngine extends Engine {
        private final Paint mPaint = new Paint();
        private int width;
        private int height;
        private int widthOfCanvas;
        private int heightOfCanvas;
        private boolean mVisible;
        
        private Bitmap bg, dial, hoursBmp, minutesBmp, secondsBmp;
      
        int h_angle = 0, m_angle = 0, s_angle = 0;
        private Integer armW, armH, dialW, dialH;
		/**
		 * 360 / 12 = 30 degrees per hour mark, and 360 / 60 = 6 degrees per minute or second mark.
		 */
		private int degreeForOneHour = 30, degreeForOneMinuteOrSecond = 6;
	
		private final Runnable mDrawClock = new Runnable() 
		{
            public void run() 
            {
                drawFrame();
            }
        };
        
        int bgId, clockId;
        Canvas c;
        SharedPreferences SharedPrefs;
        ClockEngine() {
            // Create a Paint to draw the lines for our clock
            Paint paint = mPaint;
            // The paint is opaque white. Bitmap filtering and dithering smooth the rotated hand
            // images.
            paint.setColor(0xffffffff);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setStrokeWidth(2);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
    
        	SharedPrefs = PreferenceManager.getDefaultSharedPreferences(appclowap_WallpaperService.this);
            
            // The first frame is queued at once. After that, drawFrame keeps rescheduling itself
            // while the engine is visible.
            mHandler.post(mDrawClock);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mHandler.removeCallbacks(mDrawClock);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                mHandler.post(mDrawClock);
            } else {
                // Removing the callback while hidden means no frames are drawn or bitmaps decoded
                // off screen.
                mHandler.removeCallbacks(mDrawClock);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The static copies are shared by every engine of this service, so the last surface to
            // change sets them.
            _width=width;
            _height=height;
            this.width = width;
            this.height = height;
            
        }

         @Override
         public void onSurfaceCreated(SurfaceHolder holder) {
             super.onSurfaceCreated(holder);
         }

         @Override
         public void onSurfaceDestroyed(SurfaceHolder holder) {
             super.onSurfaceDestroyed(holder);
             // Clearing mVisible stops drawFrame from rescheduling if it was already running when
             // the surface went away.
             mVisible = false;
             mHandler.removeCallbacks(mDrawClock);
         }

         /**
          * The wallpaper ignores home-screen scrolling, so the clock stays fixed across pages.
          */
         @Override
         public void onOffsetsChanged(float xOffset, float yOffset,
                 float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
         }

         void drawFrame() 
         {
             final SurfaceHolder holder = getSurfaceHolder();
             Canvas c = null;
             try 
             {
                 // lockCanvas can return null while the surface is not ready. That frame is
                 // skipped, but the loop still reschedules below.
                 c = holder.lockCanvas();
                 if (c != null) 
                 {
                    
                	 // Preferences are read and bitmaps decoded on every frame, so a change made
                	 // in settings shows up on the next frame without restarting the engine.
                	 SharedPrefs = PreferenceManager.getDefaultSharedPreferences(appclowap_WallpaperService.this);
                     // Background ids 0 to 20 map to abg_1 to abg_21, one number higher than the
                     // id. Id 21 uses the user's image on external storage. The default is 0.
                     bgId = SharedPrefs.getInt("CONNECT_CHK_BACKGROUND", 0);
                    	if (bgId == 0)
          	            	bg = BitmapFactory.decodeResource(getResources(), R.drawable.abg_1);
       	 	     		else if (bgId == 1)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_2);
       	 	     		else if (bgId == 2)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_3);
       	 	     		else if (bgId == 3)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_4);
         	             else if (bgId == 4)	
           	 	     		bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_5);
               	         else if (bgId == 5)	
               	 			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_6);
                	     else if (bgId == 6)	
               	 			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_7);
       	 	     		else if (bgId == 7)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_8);
       	 	     		else if (bgId == 8)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_9);
       	 	     		else if (bgId == 9)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_10);
       	 	     		else if (bgId == 10)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_11);
       	 	     		else if (bgId == 11)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_12);	
                        else if (bgId == 12)	
                   	 		bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_13);
                        else if (bgId == 13)	
                   	 		bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_14);
       	 	     		else if (bgId == 14)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_15);
       	 	     		else if (bgId == 15)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_16);
       	 	     		else if (bgId == 16)	
       	 	     			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_17);
                        else if (bgId == 17)	
                   	 		bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_18);
                        else if (bgId == 18)	
                   	 		bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_19);
         	            else if (bgId == 19)	
         	             	bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_20);
               	        else if (bgId == 20)	
               	 			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_21);
                        
                        else if (bgId == 21)	
                        {
    						File imgFile = new  File("/sdcard/Clock_Image_CD/Clock_Image.jpg");	
    							    				
    		    				// If the user image file is missing or cannot be decoded, the first
    		    				// bundled background is shown instead.
    		    				if(imgFile.exists())
    		    				{	
		    					
    		    					bg = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		    					if (bg == null)
		    						bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_1);
		    						
                    	 	     }
									    	
						    	else
						    	{
						    			bg= BitmapFactory.decodeResource(getResources(), R.drawable.abg_1);
                              	} 	 	     			
                        }            
  
       	 	     		// The background is stretched to the full surface size, ignoring its
       	 	     		// aspect ratio. It is drawn first so that the dial and hands sit on top.
       	 	     		c.drawBitmap(Bitmap.createScaledBitmap(bg, width, height, true), 0,0, mPaint);
       	 	     		
       	 	     		// Only the decoded source is released here; the scaled copy passed to
       	 	     		// drawBitmap is not kept.
       	 	     		bg.recycle();
       	 	     		bg = null;
       	 	  		
       	 	     		// Dial ids 0 to 6 use clockN+1 with the matching hand set N+1. Ids 7 to 11
       	 	     		// use dials clock8 to clock12, but reuse hand sets 1 to 5. Any other id
       	 	     		// keeps the bitmaps left by the previous frame.
       	 	     		clockId = SharedPrefs.getInt("CONNECT_SET_DIALOR", 0);
       	 	           
                      if (clockId == 0)
                      {
                   	 		  // A non-null appclowapUtill.bitFinal replaces the bundled dial face,
                   	 		  // while the hands still follow clockId.
                   	 		  if (appclowapUtill.bitFinal ==null)
                   	 		  {	
	                   	 		  dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock1);
	          	 	     			hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour1);
		          	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite1);
		          	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second1);
                   	 		  }
                   	 		  else
                   	 		  {
	                   	 		  dial=appclowapUtill.bitFinal;
	          	 	     			hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour1);
		          	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite1);
		          	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second1);
                   	 		  }
                      }	
                      
                      if (clockId == 1)
                      {
                   	 	if (appclowapUtill.bitFinal ==null)
	                 	 	{
            	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock2);
                	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour2);
          	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite2);
          	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second2);
	                 	 	}
	             	 	else
	             	 	{
	       	 	     			dial=appclowapUtill.bitFinal;
            	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour2);
          	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite2);
          	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second2);
                    	 	}
                      }	
                      if (clockId == 2)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock3);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour3);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite3);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second3);
	                      	}
                      	else
                      	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour3);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite3);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second3);
                      	}
                      }	
                      if (clockId == 3)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock4);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour4);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite4);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second4);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour4);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite4);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second4);
                       	}
                      }
                      if (clockId == 4)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock5);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour5);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite5);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second5);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour5);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite5);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second5);
                       	}
                      }
                      if (clockId == 5)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock6);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour6);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite6);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second6);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour6);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite6);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second6);
                       	}
                      }
                      if (clockId == 6)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock7);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour7);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite7);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second7);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour7);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite7);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second7);
                       	}
                      }	
                      if (clockId == 7)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	                      		dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock8);
	                      		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour1);
	                      		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite1);
	                      		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second1);
	                       	}
                       	else
                       	{
                       			dial=appclowapUtill.bitFinal;
                       			hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour1);
                       			minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite1);
                       			secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second1);
                       	}
                      }
                      if (clockId == 8)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock9);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour2);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite2);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second2);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour2);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite2);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second2);
                       	}
                      }
                      if (clockId == 9)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock10);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour3);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite3);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second3);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour3);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite3);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second3);
                       	}
                      }
                      if (clockId == 10)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock11);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour4);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite4);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second4);
	                      	}
                      	else
                      	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour4);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite4);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second4);
                      	}
                      }
                      if (clockId == 11)
                      {
                   	   if (appclowapUtill.bitFinal ==null)
	                      	{
	          	 	     			dial=BitmapFactory.decodeResource(getResources(), R.drawable.clock12);
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour5);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite5);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second5);
	                       	}
                       	else
                       	{
	     	 	     			dial=appclowapUtill.bitFinal;
		         	 	     		hoursBmp=BitmapFactory.decodeResource(getResources(), R.drawable.hour5);
		     	 	     		minutesBmp=BitmapFactory.decodeResource(getResources(), R.drawable.minite5);
		     	 	     		secondsBmp=BitmapFactory.decodeResource(getResources(), R.drawable.second5);
                       	}
                      }
                      
                      DisplayMetrics metrics = new DisplayMetrics();
                      ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                      // The status bar height is in pixels: 19 for low, 25 for medium and 38 for
                      // high density. Any other density, including higher ones, falls back to 25.
                      switch(metrics.densityDpi){
                      case DisplayMetrics.DENSITY_LOW:
                              statusBarHeight = LOW_DPI_STATUS_BAR_HEIGHT;
                              break;
                      case DisplayMetrics.DENSITY_MEDIUM:
                              statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
                              break;
                      case DisplayMetrics.DENSITY_HIGH:
                              statusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
                              break;
                      default:
                              statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
                      }
                      
                      drawClock(c);
                 }
             } finally 
             {
                 // The canvas is posted only if the lock succeeded. An IllegalArgumentException
                 // from a surface released mid-frame is ignored, so the loop keeps running.
                 if (c != null) try 
                 {
                     holder.unlockCanvasAndPost(c);
                 }
                  catch (IllegalArgumentException e) {}
             }

             // Pending posts are cleared before rescheduling so that only one draw is ever queued.
             // Without this, the posts from the constructor and from onVisibilityChanged would
             // each start their own loop and multiply the frame rate.
             mHandler.removeCallbacks(mDrawClock);
             // When the engine is hidden, or its surface is gone, the loop stops here.
             // onVisibilityChanged restarts it.
             if (mVisible) 
             {
                 // The delay targets about 60 frames per second. The real rate is lower, because
                 // each frame first spends time decoding bitmaps.
                 mHandler.postDelayed(mDrawClock, 16 /* 16ms = 60fps */ );
             }
         }
         
         private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
         private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
         private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;

         private int statusBarHeight;
         
         void drawClock(Canvas c) 
         {
        	 	// This offset is never undone, so it shifts the dial and all three hands down by
        	 	// the status bar height chosen in drawFrame.
        	 	c.translate(0,statusBarHeight);
       	 	
             
             Calendar cal = Calendar.getInstance();
             int hour = cal.get(Calendar.HOUR);
             int minute = cal.get(Calendar.MINUTE);
             int second = cal.get(Calendar.SECOND);
             
             // The dial is drawn before any rotate call, so it always stays upright.
             c.drawBitmap(dial,(width/2) - (dial.getWidth() / 2), ((height/2) - 60) - (dial.getHeight() / 2), mPaint);
             // The hour hand moves 30 degrees per hour plus half a degree per minute, using
             // integer division. At 3:30 that is 3*30 + 30/2 = 105 degrees. Calendar.HOUR runs 0
             // to 11, so noon and midnight both give 0.
             h_angle=hour*degreeForOneHour+minute/2;
             // Every hand rotates about the same pivot, the screen centre raised 60 px. Each hand
             // bitmap is centred on that pivot, so its artwork must put the hand's axle at the
             // bitmap's centre.
             c.rotate(h_angle,width/2,(height /2)-60);
             c.drawBitmap(hoursBmp, (width/2) - (hoursBmp.getWidth() / 2), ((height/2) - 60) - (hoursBmp.getHeight() / 2), mPaint);

             // The minute hand creeps forward one degree per ten seconds. At 30:45 that is 30*6 +
             // 45/10 = 184 degrees, with the remainder dropped.
             m_angle=minute*degreeForOneMinuteOrSecond+second/10;
             // Canvas rotations add up, so the hour angle is taken off here so that the total turn
             // equals the minute angle. At 3:30:45 the hour turn is 105, the minute value is 184,
             // and 184 - 105 = 79 is applied on top, which leaves the canvas at 184 degrees.
             m_angle-=h_angle;
             c.rotate(m_angle,width/2,(height /2)-60);
             c.drawBitmap(minutesBmp, (width/2) - (minutesBmp.getWidth() / 2), ((height/2) - 60) - (minutesBmp.getHeight() / 2), mPaint);

             s_angle=second*degreeForOneMinuteOrSecond-m_angle-h_angle;
             c.rotate(s_angle,width/2,(height /2)-60);
             c.drawBitmap(secondsBmp, (width/2) - (secondsBmp.getWidth() / 2), ((height/2) - 60) - (secondsBmp.getHeight() / 2), mPaint);
         }
    }
}
