// Stand-in for AndEngine (GLES1): a texture the texture manager can load and unload. Draws nothing.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
}
