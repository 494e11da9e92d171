package com.zalnenor.clarin365;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int slide_left = 2130772008;

    public static final int slide_right = 2130772009;
  }

  public static final class array {
    private array() {}

    public static final int claims_options = 2130903040;
  }

  public static final class color {
    private color() {}

    public static final int background = 2131099677;

    public static final int background_gray = 2131099680;

    public static final int black = 2131099683;

    public static final int black_secondary = 2131099684;

    public static final int black_toolbar = 2131099685;

    public static final int dark_gray = 2131099713;

    public static final int gray = 2131099760;

    public static final int gray_alerts = 2131099761;

    public static final int gray_tab_bar = 2131099762;

    public static final int gray_variant = 2131099763;

    public static final int ic_launcher_background = 2131099766;

    public static final int light_gray = 2131099767;

    public static final int lightest_gray = 2131099768;

    public static final int main = 2131100096;

    public static final int main_night = 2131100097;

    public static final int main_secondary_container = 2131100098;

    public static final int main_variant = 2131100099;

    public static final int main_variant_night = 2131100100;

    public static final int secondary = 2131100272;

    public static final int secondary_container = 2131100273;

    public static final int toolbar_home = 2131100284;

    public static final int white = 2131100287;

    public static final int white_variant = 2131100288;

    public static final int yellow = 2131100289;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bell = 2131230838;

    public static final int bottom_nav_color_selector = 2131230839;

    public static final int bottom_nav_color_selector_night = 2131230840;

    public static final int bottom_nav_selector = 2131230841;

    public static final int bottom_nav_selector_night = 2131230842;

    public static final int card = 2131230851;

    public static final int home = 2131230880;

    public static final int ic_365 = 2131230881;

    public static final int ic_365_gris = 2131230882;

    public static final int ic_365_rojo = 2131230883;

    public static final int ic_alerta_gris = 2131230884;

    public static final int ic_alerta_gris_new = 2131230885;

    public static final int ic_alerta_rojo = 2131230886;

    public static final int ic_alerta_solido = 2131230887;

    public static final int ic_alerts = 2131230888;

    public static final int ic_avatar = 2131230889;

    public static final int ic_avatar_new = 2131230890;

    public static final int ic_baseline_logout_24 = 2131230891;

    public static final int ic_baseline_menu_24 = 2131230892;

    public static final int ic_baseline_signal_wifi_off_big = 2131230893;

    public static final int ic_baseline_signal_wifi_off_small = 2131230894;

    public static final int ic_baseline_update_24 = 2131230895;

    public static final int ic_card_fab = 2131230896;

    public static final int ic_down_spinner = 2131230898;

    public static final int ic_epaper_gris = 2131230899;

    public static final int ic_epaper_rojo = 2131230900;

    public static final int ic_facebook = 2131230901;

    public static final int ic_font_size = 2131230902;

    public static final int ic_google_play_badge = 2131230903;

    public static final int ic_home_gris = 2131230904;

    public static final int ic_home_rojo = 2131230905;

    public static final int ic_launcher_background = 2131230907;

    public static final int ic_launcher_foreground = 2131230908;

    public static final int ic_leer_despues = 2131230909;

    public static final int ic_leer_despues_disable = 2131230910;

    public static final int ic_leer_despues_fill = 2131230911;

    public static final int ic_logo_2 = 2131230912;

    public static final int ic_logo_365_bottom = 2131230913;

    public static final int ic_logo_loading = 2131230914;

    public static final int ic_menu = 2131230918;

    public static final int ic_newsletter = 2131230923;

    public static final int ic_notification = 2131230924;

    public static final int ic_outline_card_membership_24 = 2131230925;

    public static final int ic_outline_circle_24 = 2131230926;

    public static final int ic_outline_home_24 = 2131230927;

    public static final int ic_outline_newspaper_24 = 2131230928;

    public static final int ic_outline_notifications_24 = 2131230929;

    public static final int ic_outline_star_outline_24 = 2131230930;

    public static final int ic_premium = 2131230931;

    public static final int ic_round_arrow_back_24 = 2131230932;

    public static final int ic_round_arrow_down_24_colored = 2131230933;

    public static final int ic_round_arrow_up_24 = 2131230934;

    public static final int ic_round_arrow_up_24_colored = 2131230935;

    public static final int ic_round_bookmark_24 = 2131230936;

    public static final int ic_round_bug_report_24 = 2131230937;

    public static final int ic_round_chat_bubble_24 = 2131230938;

    public static final int ic_round_chat_bubble_big = 2131230939;

    public static final int ic_round_circle_24 = 2131230940;

    public static final int ic_round_circle_24_black = 2131230941;

    public static final int ic_round_circle_24_gray = 2131230942;

    public static final int ic_round_circle_big = 2131230943;

    public static final int ic_round_cloud_off_24 = 2131230944;

    public static final int ic_round_cloud_off_big = 2131230945;

    public static final int ic_round_delete_24 = 2131230946;

    public static final int ic_round_delete_outline_24 = 2131230947;

    public static final int ic_round_error_24 = 2131230948;

    public static final int ic_round_error_big = 2131230949;

    public static final int ic_round_foreground = 2131230950;

    public static final int ic_round_format_size_24 = 2131230951;

    public static final int ic_round_menu_24 = 2131230952;

    public static final int ic_round_person_24 = 2131230953;

    public static final int ic_round_person_red = 2131230954;

    public static final int ic_round_share_24 = 2131230955;

    public static final int ic_round_stars_24 = 2131230956;

    public static final int ic_round_stars_red = 2131230957;

    public static final int ic_round_tune_24 = 2131230958;

    public static final int ic_subscriber_content = 2131230959;

    public static final int ic_suscribite = 2131230960;

    public static final int ic_twitter = 2131230961;

    public static final int ic_whatsapp = 2131230962;

    public static final int item_bg_bottom_nav = 2131230964;

    public static final int map = 2131230973;

    public static final int paywall = 2131231034;

    public static final int rounded_button = 2131231035;

    public static final int style_spinner_claims = 2131231036;

    public static final int subscriberwall = 2131231037;

    public static final int viewpager_indicator_selected = 2131231041;

    public static final int viewpager_indicator_unselected = 2131231042;
  }

  public static final class font {
    private font() {}

    public static final int museo_sans_bold = 2131296256;

    public static final int museo_sans_medium = 2131296257;
  }

  public static final class id {
    private id() {}

    public static final int alertBrief = 2131361865;

    public static final int alertDate = 2131361866;

    public static final int alertTitle = 2131361867;

    public static final int appBarLayout = 2131361877;

    public static final int appVersion = 2131361878;

    public static final int authId = 2131361882;

    public static final int autor = 2131361887;

    public static final int botonActualizarApp = 2131361894;

    public static final int botonBorrarTodas = 2131361895;

    public static final int botonError = 2131361896;

    public static final int botonSuscribirse = 2131361897;

    public static final int bottom_navigation = 2131361899;

    public static final int buttonTicketsActivity = 2131361911;

    public static final int cargarURL = 2131361915;

    public static final int chipGroup = 2131361927;

    public static final int chipNoLeidas = 2131361928;

    public static final int chipTodas = 2131361929;

    public static final int configurar = 2131361939;

    public static final int constraintLayout = 2131361942;

    public static final int copiarFCM = 2131361949;

    public static final int cvProfile = 2131361957;

    public static final int debug = 2131361960;

    public static final int delete = 2131361965;

    public static final int detail = 2131361973;

    public static final int dismiss = 2131361982;

    public static final int divisor = 2131361983;

    public static final int drawer_layout = 2131361992;

    public static final int editTextTicketsActivity = 2131361998;

    public static final int enviarPush = 2131362006;

    public static final int errorLayout = 2131362007;

    public static final int fab_tarjetaVirtual = 2131362011;

    public static final int fcmToken = 2131362013;

    public static final int finish = 2131362018;

    public static final int fontSize = 2131362027;

    public static final int home = 2131362044;

    public static final int iconoActualizarApp = 2131362052;

    public static final int imageView2 = 2131362057;

    public static final int imageView3 = 2131362058;

    public static final int imagen = 2131362059;

    public static final int imagenBanner = 2131362060;

    public static final int imagenBurbuja = 2131362061;

    public static final int imagenCirculo = 2131362062;

    public static final int imagenConfigurar = 2131362063;

    public static final int imagenError = 2131362064;

    public static final int indicator = 2131362068;

    public static final int isSubscribed = 2131362072;

    public static final int ivExclusive = 2131362075;

    public static final int ivProfile = 2131362076;

    public static final int label = 2131362079;

    public static final int label2 = 2131362080;

    public static final int labelAuth = 2131362081;

    public static final int labelEditor = 2131362082;

    public static final int labelFCM = 2131362083;

    public static final int labelTemas = 2131362084;

    public static final int labelVersion = 2131362085;

    public static final int layoutAutores = 2131362088;

    public static final int layoutError = 2131362089;

    public static final int layoutGuardados = 2131362090;

    public static final int layoutImagenes = 2131362091;

    public static final int layoutMenu = 2131362092;

    public static final int layoutPerfil = 2131362093;

    public static final int layoutSinGuardados = 2131362094;

    public static final int layoutSuscripcion = 2131362095;

    public static final int layoutTemas = 2131362096;

    public static final int line = 2131362102;

    public static final int listaAlertas = 2131362108;

    public static final int listaHistorial = 2131362109;

    public static final int listaNotas = 2131362110;

    public static final int loadingLayout = 2131362111;

    public static final int logo = 2131362113;

    public static final int mainPager = 2131362115;

    public static final int networkErrorBanner = 2131362182;

    public static final int newWebView = 2131362186;

    public static final int nuevaUrl = 2131362195;

    public static final int onboarding = 2131362199;

    public static final int payWall = 2131362212;

    public static final int paywallTitle = 2131362213;

    public static final int perfil_main = 2131362216;

    public static final int position = 2131362218;

    public static final int profile = 2131362221;

    public static final int progressBar = 2131362222;

    public static final int progressBar2 = 2131362223;

    public static final int pushUrl = 2131362226;

    public static final int pushUrlTextField = 2131362227;

    public static final int radioGroup = 2131362230;

    public static final int radioNoLeidas = 2131362231;

    public static final int radioTodas = 2131362232;

    public static final int recyclerAutores = 2131362235;

    public static final int recyclerMenues = 2131362236;

    public static final int recyclerTemas = 2131362237;

    public static final int reset = 2131362238;

    public static final int save = 2131362250;

    public static final int section = 2131362271;

    public static final int seekBar = 2131362272;

    public static final int share = 2131362276;

    public static final int shareFacebook = 2131362277;

    public static final int shareTwitter = 2131362278;

    public static final int shimmerWebActivity = 2131362281;

    public static final int sizeBig = 2131362287;

    public static final int sizeSmall = 2131362288;

    public static final int skip = 2131362289;

    public static final int slide = 2131362292;

    public static final int spinnerTicketsActivity = 2131362302;

    public static final int subscriberContent = 2131362324;

    public static final int subscriberWall = 2131362325;

    public static final int subscriberwallTitle = 2131362326;

    public static final int subscription = 2131362327;

    public static final int subtitulo = 2131362328;

    public static final int suscribe = 2131362330;

    public static final int swipeContainer = 2131362331;

    public static final int swipeRefresh = 2131362332;

    public static final int symbol = 2131362333;

    public static final int tab1 = 2131362334;

    public static final int tab2 = 2131362335;

    public static final int tab3 = 2131362336;

    public static final int tab4 = 2131362337;

    public static final int tab5 = 2131362338;

    public static final int tema = 2131362353;

    public static final int text = 2131362354;

    public static final int textField = 2131362357;

    public static final int textHint = 2131362358;

    public static final int textSize = 2131362359;

    public static final int textView = 2131362364;

    public static final int textoActualizarApp = 2131362374;

    public static final int textoBanner = 2131362375;

    public static final int textoConfigurar = 2131362376;

    public static final int textoError = 2131362377;

    public static final int textoIniciales = 2131362378;

    public static final int textoMail = 2131362379;

    public static final int textoMenu = 2131362380;

    public static final int textoSaludo = 2131362381;

    public static final int textoTieneSuscripcion = 2131362382;

    public static final int textoTipoRegistro = 2131362383;

    public static final int title = 2131362385;

    public static final int titular = 2131362388;

    public static final int titulo = 2131362389;

    public static final int tituloError = 2131362390;

    public static final int toggle = 2131362391;

    public static final int toolbar = 2131362392;

    public static final int toolbar_configurar_alertas = 2131362393;

    public static final int toolbar_guardados = 2131362394;

    public static final int toolbar_mi_perfil = 2131362395;

    public static final int url = 2131362412;

    public static final int urlActual = 2131362413;

    public static final int view = 2131362417;

    public static final int view2 = 2131362418;

    public static final int view3 = 2131362419;

    public static final int wallImage = 2131362428;

    public static final int wallText = 2131362429;

    public static final int webView = 2131362430;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_configurar_alertas = 2131558428;

    public static final int activity_guardados = 2131558429;

    public static final int activity_guardados_new = 2131558430;

    public static final int activity_main = 2131558431;

    public static final int activity_mi_perfil = 2131558432;

    public static final int activity_onboarding = 2131558433;

    public static final int activity_ticket = 2131558434;

    public static final int activity_update_app = 2131558435;

    public static final int activity_wall = 2131558436;

    public static final int activity_webview = 2131558437;

    public static final int alertas_list_item = 2131558438;

    public static final int banner_network_error = 2131558439;

    public static final int bottom_navigation_bar = 2131558440;

    public static final int configurar_alertas_list_item = 2131558443;

    public static final int custom_toolbar = 2131558445;

    public static final int debug_dialog = 2131558446;

    public static final int dialog_app_info = 2131558462;

    public static final int font_size_bottom_sheet = 2131558463;

    public static final int fragment_alertas = 2131558464;

    public static final int fragment_webview = 2131558465;

    public static final int fullscreen_error = 2131558466;

    public static final int fullscreen_error_dialog = 2131558467;

    public static final int historial_navegacion_list_item = 2131558468;

    public static final int layout_toolbar_sample = 2131558469;

    public static final int nota_guardada_list_item = 2131558518;

    public static final int nota_guardada_list_item_new = 2131558519;

    public static final int onboarding_item = 2131558526;

    public static final int profile_sections_list_item = 2131558527;

    public static final int toolbar_basic = 2131558533;

    public static final int toolbar_detail = 2131558534;

    public static final int toolbar_exclusive = 2131558535;

    public static final int toolbar_home = 2131558536;

    public static final int toolbar_main = 2131558537;

    public static final int toolbar_section = 2131558538;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_bottom_navigation_3 = 2131689472;

    public static final int menu_bottom_navigation_4 = 2131689473;

    public static final int menu_bottom_navigation_5 = 2131689474;

    public static final int menu_navigation = 2131689475;

    public static final int menu_toolbar_detail = 2131689476;

    public static final int menu_toolbar_home = 2131689477;

    public static final int menu_toolbar_home_white = 2131689478;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_foreground = 2131755009;

    public static final int ic_launcher_round = 2131755010;
  }

  public static final class string {
    private string() {}

    public static final int alertas_configurar = 2131951643;

    public static final int all = 2131951644;

    public static final int app_name = 2131951646;

    public static final int aviso_no_suscrito = 2131951648;

    public static final int aviso_suscrito = 2131951649;

    public static final int body_is_null = 2131951650;

    public static final int bookmark_delete_all_successful = 2131951651;

    public static final int bookmark_delete_not_successful = 2131951652;

    public static final int bookmark_delete_successful = 2131951653;

    public static final int bookmarks = 2131951654;

    public static final int boton_suscribite_perfil = 2131951655;

    public static final int button_dismiss = 2131951662;

    public static final int claims = 2131951666;

    public static final int claims_button = 2131951667;

    public static final int claims_description_empty = 2131951668;

    public static final int claims_description_hint = 2131951669;

    public static final int claims_service_error = 2131951670;

    public static final int claims_service_successful = 2131951671;

    public static final int claims_spinner_empty = 2131951672;

    public static final int claims_spinner_hint = 2131951673;

    public static final int claims_type_text = 2131951674;

    public static final int clipboard_error = 2131951676;

    public static final int clipboard_success = 2131951677;

    public static final int com_auth0_client_id = 2131951679;

    public static final int com_auth0_client_id_bu = 2131951680;

    public static final int com_auth0_client_id_devel = 2131951681;

    public static final int com_auth0_client_id_devel_bu = 2131951682;

    public static final int com_auth0_client_id_stagging = 2131951683;

    public static final int com_auth0_domain = 2131951684;

    public static final int com_auth0_domain_bu = 2131951685;

    public static final int com_auth0_domain_devel = 2131951686;

    public static final int com_auth0_domain_devel_bu = 2131951687;

    public static final int com_auth0_domain_stagging = 2131951688;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951678;

    public static final int configurar_alertas_editor = 2131951709;

    public static final int configurar_alertas_temas = 2131951710;

    public static final int default_header = 2131951712;

    public static final int default_notification_channel_description = 2131951713;

    public static final int default_notification_channel_id = 2131951714;

    public static final int default_notification_channel_name = 2131951715;

    public static final int default_web_client_id = 2131951716;

    public static final int delete_all = 2131951717;

    public static final int error_api = 2131951719;

    public static final int error_api_alertas = 2131951720;

    public static final int error_fcm = 2131951721;

    public static final int error_firebase = 2131951722;

    public static final int error_image = 2131951724;

    public static final int error_internet_banner = 2131951725;

    public static final int error_internet_reintentar = 2131951726;

    public static final int error_internet_subtitle = 2131951727;

    public static final int error_internet_title = 2131951728;

    public static final int error_not_found = 2131951729;

    public static final int error_service = 2131951730;

    public static final int error_title = 2131951731;

    public static final int exit = 2131951732;

    public static final int firebase_database_url = 2131951740;

    public static final int font_size_big = 2131951741;

    public static final int font_size_default = 2131951742;

    public static final int font_size_extra_big = 2131951743;

    public static final int font_size_hint = 2131951744;

    public static final int gcm_defaultSenderId = 2131951745;

    public static final int google_api_key = 2131951746;

    public static final int google_app_id = 2131951747;

    public static final int google_crash_reporting_api_key = 2131951748;

    public static final int google_storage_bucket = 2131951749;

    public static final int greet = 2131951750;

    public static final int is_subscribed_already = 2131951753;

    public static final int logout = 2131951755;

    public static final int menu_bottom_alerts = 2131951787;

    public static final int menu_bottom_club365 = 2131951788;

    public static final int menu_bottom_epaper = 2131951789;

    public static final int menu_bottom_exclusive = 2131951790;

    public static final int menu_bottom_news = 2131951791;

    public static final int menu_login = 2131951792;

    public static final int menu_perfil_1 = 2131951793;

    public static final int menu_perfil_2 = 2131951794;

    public static final int menu_perfil_3 = 2131951795;

    public static final int menu_save = 2131951796;

    public static final int menu_subscription = 2131951797;

    public static final int menu_textSize = 2131951798;

    public static final int my_card = 2131951855;

    public static final int paywall_subtitle = 2131951863;

    public static final int paywall_title = 2131951864;

    public static final int placeholder_1 = 2131951865;

    public static final int placeholder_mail = 2131951866;

    public static final int project_id = 2131951867;

    public static final int reintentar = 2131951868;

    public static final int response_unsuccessful = 2131951869;

    public static final int skip = 2131951871;

    public static final int subscriberwall_subtitle = 2131951873;

    public static final int subscriberwall_title = 2131951874;

    public static final int text_no_alertas = 2131951875;

    public static final int text_no_bookmarks = 2131951876;

    public static final int text_no_bookmarks_short = 2131951877;

    public static final int text_no_fcm = 2131951878;

    public static final int text_return = 2131951879;

    public static final int title_auth0 = 2131951880;

    public static final int title_error_no_internet = 2131951881;

    public static final int unread = 2131951882;
  }

  public static final class style {
    private style() {}

    public static final int AlertasFecha = 2132017154;

    public static final int AlertasResumen = 2132017155;

    public static final int AlertasTitulo = 2132017156;

    public static final int AppBar_Basic = 2132017162;

    public static final int AppBar_Detail = 2132017163;

    public static final int AppBar_Exclusive = 2132017164;

    public static final int AppBar_Home = 2132017165;

    public static final int AppBar_Main = 2132017166;

    public static final int AppBar_Section = 2132017167;

    public static final int Autor = 2132017168;

    public static final int Banner = 2132017169;

    public static final int BotonActualizarApp = 2132017440;

    public static final int BotonConfigurar = 2132017441;

    public static final int BotonEnviarTicket = 2132017442;

    public static final int BotonErrorDialog = 2132017443;

    public static final int BotonInferiorPeril = 2132017444;

    public static final int BotonOnboarding = 2132017445;

    public static final int BotonPaywall = 2132017446;

    public static final int BotonSubscripcionPerfil = 2132017447;

    public static final int BotonTransparente = 2132017448;

    public static final int BottomAppBar = 2132017449;

    public static final int BottomNavBarSelection = 2132017450;

    public static final int BottomNavigationText = 2132017451;

    public static final int BottomNavigationText_Selected = 2132017452;

    public static final int IconoError = 2132017456;

    public static final int IconoGrande = 2132017457;

    public static final int ImagenLogoMenu = 2132017458;

    public static final int ListaMenuPerfil = 2132017459;

    public static final int MenuItem = 2132017479;

    public static final int Nota = 2132017480;

    public static final int Nota_Tema = 2132017481;

    public static final int SimboloMenuPerfil = 2132017558;

    public static final int TextRight = 2132017676;

    public static final int TextoActualizarApp = 2132017677;

    public static final int TextoBanner = 2132017678;

    public static final int TextoBotonMenuPerfil = 2132017679;

    public static final int TextoEditTextClaim = 2132017680;

    public static final int TextoError = 2132017681;

    public static final int TextoErrorTitulo = 2132017682;

    public static final int TextoPerfilEmail = 2132017683;

    public static final int TextoPerfilEmailLabel = 2132017684;

    public static final int TextoPerfilGrande = 2132017685;

    public static final int TextoPerfilSaludo = 2132017686;

    public static final int TextoPerfilSuscripcion = 2132017687;

    public static final int TextoSubtitleClaim = 2132017688;

    public static final int Theme_App_Starting = 2132017689;

    public static final int Theme_App_WhiteStatusBar = 2132017690;

    public static final int Theme_Main = 2132017719;

    public static final int ToolbarTitle = 2132017901;

    public static final int ToolbarTitleDisabled = 2132017902;

    public static final int ToolbarTitleSmall = 2132017903;

    public static final int ToolbarTitleWhite = 2132017904;

    public static final int ViewPagerIndicator = 2132017905;

    public static final int Wall = 2132017906;

    public static final int Wall_IsSubscribed = 2132017907;

    public static final int Wall_Pay = 2132017908;

    public static final int Wall_Pay_Title = 2132017909;

    public static final int Wall_Subscriber = 2132017910;

    public static final int Wall_Subscriber_Title = 2132017911;

    public static final int Wall_Subtitle = 2132017912;

    public static final int Widget_App_Button_OutlinedButton_IconOnly = 2132017913;

    public static final int itemSubtituloConfigurarAlertas = 2132018273;

    public static final int itemSubtituloOnboarding = 2132018274;

    public static final int itemTituloConfigurarAlertas = 2132018275;

    public static final int itemTituloOnboardig = 2132018276;

    public static final int tituloConfigurarAlertas = 2132018277;
  }
}
