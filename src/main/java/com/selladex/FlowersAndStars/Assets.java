/*
 * Loads the wallpaper's animation frames as textures named f0.jpg up to f(FRAMES-1).jpg through a
 * shared singleton, blocking until every one is ready. It then wraps each texture in a
 * TextureRegion held by AssetImages. loadIMG must run before anything reads imgs, since
 * WallpaperScreen's constructor builds its animation from imgs.tRgs.
 */
package com.selladex.FlowersAndStars;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public class Assets  implements Disposable {
	
	public static final Assets instance = new Assets();
	private AssetManager assetManager;
	public AssetImages imgs;
	
	//load bg
	public void loadIMG(AssetManager assetManager){
		this.assetManager = assetManager;
        for (int i = 0; i < WallpaperScreen.FRAMES; i++)
        	assetManager.load("f"+i+".jpg", Texture.class);
        // finishLoading blocks until every queued texture is loaded, so the AssetImages
        // constructor can call get without failing on a frame that is still loading.
        assetManager.finishLoading();
        imgs = new AssetImages();
	}

	//dispose
    @Override
    public void dispose() {
        // clear unloads every loaded texture, which leaves the regions in imgs pointing at
        // released textures.
        assetManager.clear();
        assetManager.dispose();
    }

    //class for loading images
    public class AssetImages{
		public final TextureRegion[] tRgs = new TextureRegion[WallpaperScreen.FRAMES];
	
		public AssetImages(){			
			for (int i = 0; i < WallpaperScreen.FRAMES; i++)
				tRgs[i] = new TextureRegion(assetManager.get("f"+i+".jpg", Texture.class));
		}
	
	}


    
    

}
