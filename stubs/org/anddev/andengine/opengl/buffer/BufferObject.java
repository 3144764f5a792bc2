// Stand-in for AndEngine (GLES1): the GPU buffer of a texture region; there is no GPU, so it holds nothing. Draws nothing.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
