// Stand-in for AndEngine (GLES1): reads a TexturePacker XML file from the assets into a texture pack. Draws nothing.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {
	private final String mAssetBasePath;

	public TexturePackLoader(final Context pContext, final String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	// <texture file=".." width=".." height=".."> holds one <textureregion id=".." x=".." y=".."
	// width=".." height=".." .../> per region; other attributes are ignored. The sheet file must
	// be there and becomes a texture of its size; a region keeps only its size, as nothing is
	// drawn from the sheet.
	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pContext.getAssets().open(mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);

			BitmapTextureAtlas texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					pContext.getAssets().open(mAssetBasePath + parser.getAttributeValue(null, "file")).close();
					// The texture tag's filtering attributes are not read here, so every pack gets
					// BILINEAR_PREMULTIPLYALPHA. AndEngine's parser takes the texture options from
					// the file.
					texture = new BitmapTextureAtlas(intAttribute(parser, "width"), intAttribute(parser, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				} else if (parser.getName().equals("textureregion")) {
					library.put(intAttribute(parser, "id"), new TextureRegion(intAttribute(parser, "width"), intAttribute(parser, "height")));
				}
			}
			return new TexturePack(texture, library);
		} catch (final IOException | XmlPullParserException | NumberFormatException e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
