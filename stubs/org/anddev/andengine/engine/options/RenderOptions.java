// Stand-in for AndEngine (GLES1): rendering switches; nothing renders, so there is nothing to switch. Draws nothing.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	public void disableExtensionVertexBufferObjects() {
	}
}
