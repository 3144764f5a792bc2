// Stand-in for AndEngine (GLES1): how many scene pixels make one Box2D metre. Draws nothing.
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
