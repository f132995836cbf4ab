/*
 * Stand-in for the Cocos2d-x engine's activity, which is not in this repository: a plain Activity
 * whose content view is the view that onCreateView() makes. The engine's renderer is not here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity{

	@Override
	protected void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView(){
		return new Cocos2dxGLSurfaceView(this);
	}
}
