/*
 * Plays the loaded frames as a looping full-screen animation. It scales the frames to cover the
 * display and handles gestures and ad timing. Each render first applies pending speed settings
 * from the shared LwpGdx object, then checks the ad schedule, and draws only while the screen is
 * neither hidden nor paused. Panning doubles the playback speed while speedUp is set, and a double
 * tap opens settings.
 */
package com.selladex.FlowersAndStars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import java.util.Calendar;
import java.util.Random;

public class WallpaperScreen implements Screen, GestureDetector.GestureListener {

private static float FRAME_WIDTH = 450;
private static float FRAME_HEIGHT = 800;
public static int FRAMES = 24;
/**
 * The first ad is due this many minutes after the screen is built; later ads come 8 to 16 hours
 * apart.
 */
private static int FIRST_AD_DELAY = 17;//min
private boolean screen_hided = false;
private boolean screen_resting = false;
private float time;
private boolean touch_down_flag = false;
private Color bgColor = Color.BLACK;
/**
 * 800 / 450 is about 1.778, the height-to-width ratio of a frame; resize compares the display
 * against it.
 */
private float BG_RATIO = FRAME_HEIGHT / FRAME_WIDTH;
private boolean showAdImmediately = false;
private Calendar nextAdDay;


//others
private SpriteBatch batch;
private OrthographicCamera camera;
private Animation<TextureRegion> myBG;
private Sprite sprite;
protected LwpGdx lwp;

//ctor
public WallpaperScreen(LwpGdx lwp) {
	this.lwp = lwp;
	
	//set delay
    nextAdDay = Calendar.getInstance();
	nextAdDay.add(Calendar.MINUTE, FIRST_AD_DELAY);

    //create  spritebatch
    batch = new SpriteBatch();
    
	//create the camera
    camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	// Moving the camera by half the screen puts the world origin at the bottom-left corner, where
	// the sprite is drawn.
	camera.translate(Gdx.graphics.getWidth()/2f, Gdx.graphics.getHeight()/2f,0);
	
    //create animation
	myBG = new Animation(lwp.frameDuration/1000f,
			Assets.instance.imgs.tRgs);
	myBG.setPlayMode(Animation.PlayMode.LOOP);
	sprite = new Sprite(myBG.getKeyFrame(0), 0, 
			0, (int) FRAME_WIDTH, (int) FRAME_HEIGHT);
	
	//set gest listener
	Gdx.input.setInputProcessor(new GestureDetector(this));
}

//ads time logic
private void checkAdsTime() {
	Calendar curDate = Calendar.getInstance();
	
	//an ad is pending from a time when no network was available
	if(showAdImmediately && (lwp.runActivity.isNetworkAvailable())) {
		setNextAdTime();
    	lwp.runActivity.runAds();
   		showAdImmediately = false;
	}
	
	// The ad runs once now is at or past nextAdDay. If offline, it is only flagged and shown on
	// the first later render that finds a network.
	if(!nextAdDay.after(curDate)) {
		if(lwp.runActivity.isNetworkAvailable()) {
			setNextAdTime();
	    	lwp.runActivity.runAds();
    		showAdImmediately = false;
		}
		else {
			showAdImmediately = true;
		}
	}
}

//set next show time
private void setNextAdTime() {
	nextAdDay = Calendar.getInstance();
	nextAdDay.add(Calendar.HOUR, GetRandomNumber(8,16));
}

//random integer from interval
private int GetRandomNumber(int min,int max)
{
   // nextInt(max - min + 1) returns 0 to 8 for min 8 and max 16, so the result is 8 to 16
   // inclusive.
   return (new Random()).nextInt((max - min) + 1) + min;
}
   
    public void render (float delta) {
    	//settings changed flag is true
    	if(lwp.settings_changed_flag) {
    		// The flag is cleared after the new duration is applied, so a settings change is
    		// handled once.
    		if (myBG != null)
    			myBG.setFrameDuration(lwp.frameDuration/1000f);
    		lwp.settings_changed_flag=false;
    	}
    	
    	//check ads
    	checkAdsTime();
    	
    	// time only advances while frames are drawn, so the animation resumes where it stopped
    	// after being hidden or paused.
    	if(!screen_hided && !screen_resting && !lwp.settings_changed_flag) {
	        camera.update();
	        batch.setProjectionMatrix(camera.combined);
	
	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
	        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
	        
	    	//get frame
	        sprite.setRegion(myBG.getKeyFrame(time+=delta));
	        
	    	batch.begin();
	        sprite.draw(batch);
	        batch.end();
    	}
   }

@Override
public void show() {
	screen_hided = false;
	screen_resting = false;
}

@Override
public void resize(int width, int height) {
	float DISPLAY_RATIO = (float)height/width;
	float scale;
	
	// A display at most as tall as a frame is fitted by width, otherwise by height. For 1080x2400
	// (ratio 2.22) the scale is 2400/800 = 3, giving 1350x2400, which overflows sideways.
	if (DISPLAY_RATIO <= BG_RATIO)
		scale = (float)width/FRAME_WIDTH;
	else
		scale = (float)height/FRAME_HEIGHT;
	
	float w = FRAME_WIDTH*scale;
	float h = FRAME_HEIGHT*scale;
	
	sprite.setSize(w, h);
	camera.viewportWidth = width;
	camera.viewportHeight = height;	
	
	// Centering the camera on the scaled sprite crops it evenly. In the 1350-wide example with a
	// 1080 viewport, x 135 to 1215 is visible.
	if (width <= height) {
		float margX = w/2;
		float margY = h/2;
		camera.position.set(margX, margY, 0);
	}
	else {
		float margX = w/2;
		float margY = h/2;
		camera.position.set(margX, margY, 0);
	}
}

@Override
public void dispose() {
	batch.dispose();
}

@Override
public void hide() {
	screen_hided = true;
}

@Override
public void pause() {
	screen_resting = true;
}

@Override
public void resume() {
	screen_hided = false;
	screen_resting = false;
	// A pan interrupted by a pause may never reach panStop, so resuming restores the normal speed.
	if(touch_down_flag) {//speed normal
		myBG.setFrameDuration(lwp.frameDuration/1000f);//in speed 
		touch_down_flag = false;
	}
}

@Override
public boolean touchDown(float x, float y, int pointer, int button) {
	return false;
}

@Override
public boolean tap(float x, float y, int count, int button) {
	// Two or more taps count as a double tap and open settings.
	if(count >= 2)
		lwp.runActivity.runSetings();
	return false;
}

@Override
public boolean longPress(float x, float y) {
	return false;
}

@Override
public boolean fling(float velocityX, float velocityY, int button) {
	return false;
}

@Override
public boolean pan(float x, float y, float deltaX, float deltaY) {
	if(lwp.speedUp) {//speed up
		touch_down_flag = true;
		// Halving the duration doubles the speed: 100 ms becomes 0.05 s per frame until panStop or
		// resume.
		myBG.setFrameDuration(lwp.frameDuration/2f/1000f);//in speed up
	}
	return false;
}

@Override
public boolean panStop(float x, float y, int pointer, int button) {
	if(lwp.speedUp) {//normal speed
		touch_down_flag = false;
		myBG.setFrameDuration(lwp.frameDuration/1000f);//in speed 	
	}
	return false;
}

@Override
public void pinchStop() {
}

@Override
public boolean zoom(float initialDistance, float distance) {
	return false;
}

@Override
public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
		Vector2 pointer1, Vector2 pointer2) {
	return false;
}

}
