/*
 * Named clip numbers for the toys and shapes, each built by GfxAssets.clips, so each one holds the
 * same number five times, one per language. They are separate arrays from the rows of g1_sounds
 * and g2_sounds even where the contents are equal. Reading any of them first initialises
 * GfxAssets, since clips lives there. A level looks one up as
 * CurrLang_MySounds_snd[SOUND_X[curr_language]].
 */
package comm.apps.pic4kids;

/**
 * The spoken names that the toy room and the shapes' play page say: clip numbers into
 * GfxAssets.sound_arr_all_languages, one per language.
 */
public class MySounds
{
	// toys
	public static final int[] SOUND_BARABAN = GfxAssets.clips("drum");
	/**
	 * Each toy clip is 9 plus the toy's row in g1_sounds, from guitar at 9 to bucket at 34.
	 */
	public static final int[] SOUND_DUDOCHKA = GfxAssets.clips("pipe");
	public static final int[] SOUND_GITARA = GfxAssets.clips("guitar");
	public static final int[] SOUND_GORKA = GfxAssets.clips("slide");
	public static final int[] SOUND_GRUZOVIK = GfxAssets.clips("truck");
	public static final int[] SOUND_GUSENISA = GfxAssets.clips("caterpillar");
	public static final int[] SOUND_KORABLIK = GfxAssets.clips("ship");
	public static final int[] SOUND_KUBIKI = GfxAssets.clips("blocks");
	public static final int[] SOUND_KUKLA = GfxAssets.clips("doll");
	/**
	 * {12, 12, 12, 12, 12}: with language 1 this leads to sound_arr_all_languages[1][12], which is
	 * "en/car.wav".
	 */
	public static final int[] SOUND_MASHINKA = GfxAssets.clips("car");
	public static final int[] SOUND_MATRESHKA = GfxAssets.clips("matryoshka");
	public static final int[] SOUND_MIACH = GfxAssets.clips("ball");
	public static final int[] SOUND_MISHKA = GfxAssets.clips("teddy");
	public static final int[] SOUND_NEVALASHKA = GfxAssets.clips("roly_poly");
	public static final int[] SOUND_PARAVOZ = GfxAssets.clips("train");
	public static final int[] SOUND_PIDAMIDKA = GfxAssets.clips("pyramid");
	public static final int[] SOUND_PODV_LODKA = GfxAssets.clips("submarine");
	public static final int[] SOUND_POGREMUSKA = GfxAssets.clips("rattle");
	public static final int[] SOUND_RAKETA = GfxAssets.clips("rocket");
	public static final int[] SOUND_SAMOLET = GfxAssets.clips("plane");
	public static final int[] SOUND_SHARIK = GfxAssets.clips("balloon");
	public static final int[] SOUND_ULA = GfxAssets.clips("top");
	public static final int[] SOUND_VEDERKO = GfxAssets.clips("bucket");
	public static final int[] SOUND_VERTOLET = GfxAssets.clips("helicopter");
	public static final int[] SOUND_YTKA = GfxAssets.clips("duck");
	public static final int[] SOUND_ZAICHIK = GfxAssets.clips("bunny");

	// shapes
	public static final int[] SOUND_KOLCO = GfxAssets.clips("ring");
	/**
	 * The shape clips run from 35, the ring, to 43, the triangle; SOUND_KRUG is 36 in every
	 * language.
	 */
	public static final int[] SOUND_KRUG = GfxAssets.clips("circle");
	public static final int[] SOUND_KVADRAT = GfxAssets.clips("square");
	public static final int[] SOUND_POLUKRUG = GfxAssets.clips("half_circle");
	public static final int[] SOUND_PRYAMOUG = GfxAssets.clips("rectangle");
	public static final int[] SOUND_ROMB = GfxAssets.clips("rhombus");
	public static final int[] SOUND_TRAPECIA = GfxAssets.clips("trapezoid");
	public static final int[] SOUND_TREUGOLNIK = GfxAssets.clips("triangle");
}
