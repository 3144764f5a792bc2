/*
 * Holds every on-screen text as five-entry String arrays, indexed by the current language number.
 * The tables in GfxAssets group these arrays into rows and pair them with clip numbers, and
 * BecomeGdeString puts a chosen name into the question in the same language. So every array here
 * must keep all five entries, in the same language order.
 */
package comm.apps.pic4kids;

/**
 * Every text of the game, one entry per language in the order of the language constants of
 * Pics4kidsActivity: Russian, English, French, German, Spanish. The colour arrays are compared by
 * identity (Levele_class.StartQuest), so each colour has exactly one array.
 */
public class MyStrings
{
	//------------------------------------------------------------------------ main menu
	public static final String[] menu1_str = {"Игрушки", "Toys", "Jouets", "Spielzeug", "Juguetes"};
	/**
	 * Like every array below, an entry short here fails only once that language is chosen and the
	 * array is indexed with it.
	 */
	public static final String[] menu2_str = {"Фигуры", "Shapes", "Formes", "Formen", "Formas"};
	public static final String[] menu3_str = {"Цвета", "Colours", "Couleurs", "Farben", "Colores"};
	public static final String[] menu4_str = {"Тест", "Test", "Test", "Test", "Prueba"};
	public static final String[] adult_str = {"Родителям", "For parents", "Parents", "Für Eltern", "Padres"};
	public static final String[] more_games_str = {"Ещё игры", "More games", "Plus de jeux", "Mehr Spiele", "Más juegos"};
	/**
	 * One exit question split across two arrays at the same index, such as "Do you want" and "to
	 * leave?" for language 1.
	 */
	public static final String[] ExitFromGame_str1 = {"Вы хотите", "Do you want", "Voulez-vous", "Möchtest du", "¿Quieres"};
	public static final String[] ExitFromGame_str2 = {"выйти?", "to leave?", "quitter ?", "gehen?", "salir?"};

	//------------------------------------------------------------------------ parents' screen
	public static final String[] pro_str = {"Полная версия", "Full version", "Version complète", "Vollversion", "Versión completa"};
	public static final String[] rate_str = {"Оценить", "Rate us", "Noter", "Bewerten", "Valorar"};

	//------------------------------------------------------------------------ pause menu (Menu1)
	public static final String[] continue_str = {"Продолжить", "Continue", "Continuer", "Weiter", "Continuar"};
	/**
	 * Menu1 puts continue_str on its first item, and main_menu_str or modes_str on its second, for
	 * menu_state 0 or 1.
	 */
	public static final String[] main_menu_str = {"Главное меню", "Main menu", "Menu principal", "Hauptmenü", "Menú principal"};
	public static final String[] modes_str = {"Выбрать игру", "Choose a game", "Choisir un jeu", "Spiel wählen", "Elegir juego"};

	//------------------------------------------------------------------------ quizzes
	/** The question, with the name put in place of %s. */
	public static final String[] gde_str = {"Где %s?", "Where is %s?", "Où est %s ?", "Wo ist %s?", "¿Dónde está %s?"};
	public static final String[] congrat_str = {"Молодец!", "Well done!", "Bravo !", "Super gemacht!", "¡Muy bien!"};

	//------------------------------------------------------------------------ colours
	public static final String[] white_str = {"Белый", "White", "Blanc", "Weiß", "Blanco"};
	public static final String[] yellow_str = {"Жёлтый", "Yellow", "Jaune", "Gelb", "Amarillo"};
	public static final String[] brown_str = {"Коричневый", "Brown", "Marron", "Braun", "Marrón"};
	public static final String[] red_str = {"Красный", "Red", "Rouge", "Rot", "Rojo"};
	public static final String[] orange_str = {"Оранжевый", "Orange", "Orange", "Orange", "Naranja"};
	public static final String[] gray_str = {"Серый", "Gray", "Gris", "Grau", "Gris"};
	public static final String[] blue_str = {"Синий", "Blue", "Bleu", "Blau", "Azul"};
	public static final String[] violet_str = {"Фиолетовый", "Violet", "Violet", "Lila", "Violeta"};
	public static final String[] green_str = {"Зелёный", "Green", "Vert", "Grün", "Verde"};
	public static final String[] black_str = {"Чёрный", "Black", "Noir", "Schwarz", "Negro"};

	//------------------------------------------------------------------------ shapes
	public static final String[] kolco_str = {"Кольцо", "Ring", "Anneau", "Ring", "Anillo"};
	public static final String[] krug_str = {"Круг", "Circle", "Cercle", "Kreis", "Círculo"};
	public static final String[] kvadrat_str = {"Квадрат", "Square", "Carré", "Quadrat", "Cuadrado"};
	public static final String[] oval_str = {"Овал", "Oval", "Ovale", "Oval", "Óvalo"};
	public static final String[] polukrug_str = {"Полукруг", "Half circle", "Demi-cercle", "Halbkreis", "Semicírculo"};
	public static final String[] primougolnik_str = {"Прямоугольник", "Rectangle", "Rectangle", "Rechteck", "Rectángulo"};
	public static final String[] romb_str = {"Ромб", "Rhombus", "Losange", "Raute", "Rombo"};
	public static final String[] trapecia_str = {"Трапеция", "Trapezoid", "Trapèze", "Trapez", "Trapecio"};
	public static final String[] treugolnik_str = {"Треугольник", "Triangle", "Triangle", "Dreieck", "Triángulo"};

	//------------------------------------------------------------------------ toys
	public static final String[] gitara_str = {"Гитара", "Guitar", "Guitare", "Gitarre", "Guitarra"};
	public static final String[] gusenica_str = {"Гусеница", "Caterpillar", "Chenille", "Raupe", "Oruga"};
	public static final String[] korabl_str = {"Кораблик", "Ship", "Bateau", "Schiff", "Barco"};
	public static final String[] mashinka_str = {"Машинка", "Car", "Voiture", "Auto", "Coche"};
	public static final String[] mishka_str = {"Мишка", "Teddy bear", "Nounours", "Teddybär", "Osito"};
	public static final String[] paravoz_str = {"Паровоз", "Train", "Train", "Lokomotive", "Tren"};
	public static final String[] raketa_str = {"Ракета", "Rocket", "Fusée", "Rakete", "Cohete"};
	public static final String[] ula_str = {"Юла", "Spinning top", "Toupie", "Kreisel", "Peonza"};
	public static final String[] vertolet_str = {"Вертолёт", "Helicopter", "Hélicoptère", "Hubschrauber", "Helicóptero"};
	public static final String[] zaiac_str = {"Зайчик", "Bunny", "Lapin", "Hase", "Conejito"};
	public static final String[] baraban_str = {"Барабан", "Drum", "Tambour", "Trommel", "Tambor"};
	public static final String[] dydka_str = {"Дудочка", "Pipe", "Flûte", "Flöte", "Flauta"};
	public static final String[] gorka_str = {"Горка", "Slide", "Toboggan", "Rutsche", "Tobogán"};
	public static final String[] gruzovik_str = {"Грузовик", "Truck", "Camion", "Lastwagen", "Camión"};
	public static final String[] kubiki_str = {"Кубики", "Blocks", "Cubes", "Bauklötze", "Cubos"};
	public static final String[] kukla_str = {"Кукла", "Doll", "Poupée", "Puppe", "Muñeca"};
	public static final String[] matreshka_str = {"Матрёшка", "Matryoshka", "Matriochka", "Matroschka", "Matrioska"};
	public static final String[] miach_str = {"Мяч", "Ball", "Balle", "Ball", "Pelota"};
	public static final String[] nevalashka_str = {"Неваляшка", "Roly-poly", "Culbuto", "Stehauf", "Tentetieso"};
	public static final String[] piramida_str = {"Пирамидка", "Pyramid", "Pyramide", "Pyramide", "Pirámide"};
	public static final String[] podv_lodka_str = {"Подводная лодка", "Submarine", "Sous-marin", "U-Boot", "Submarino"};
	public static final String[] pogremushka_str = {"Погремушка", "Rattle", "Hochet", "Rassel", "Sonajero"};
	public static final String[] samolet_str = {"Самолёт", "Plane", "Avion", "Flugzeug", "Avión"};
	public static final String[] sharik_str = {"Шарик", "Balloon", "Ballon", "Luftballon", "Globo"};
	public static final String[] utka_str = {"Уточка", "Duck", "Canard", "Ente", "Patito"};
	public static final String[] vedro_str = {"Ведёрко", "Bucket", "Seau", "Eimer", "Cubo"};
}
