// Stand-in for AndEngine (GLES1): a real Box2D world, stepped by the scene's updates, that moves its connected shapes. Draws nothing.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsWorld implements IUpdateHandler {
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	// World's class initializer loads the gdx-box2d native library (gdx-box2d 1.12.1), so the
	// library is in place before the first World is built.
	private final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	// Steps the world by the seconds passed, then puts each connected shape's centre on its
	// body and turns the shape to the body's angle.
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (final PhysicsConnector connector : mPhysicsConnectors) {
			final Shape shape = connector.mShape;
			if (connector.mUpdatePosition) {
				final Vector2 position = connector.mBody.getPosition();
				shape.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - shape.getWidth() / 2, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - shape.getHeight() / 2);
			}
			if (connector.mUpdateRotation) {
				shape.setRotation(connector.mBody.getAngle() * MathUtils.radiansToDegrees);
			}
		}
	}

	@Override
	public void reset() {
	}
}
