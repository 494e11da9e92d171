package com.zalnenor.clarin365.utils;

public class Constants {
    //constantes utilizadas en boton
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_NAVIGATION = "key_nav";

    //keys para pasar data por el intent

    public static final String KEY_NAVIGATION_HISTORY = "key_navigation_history";
    public static final String KEY_FIREBASE_ELEMENTS = "key_firebase_elements";
    public static final String KEY_PUSH ="key_from_push";

    // Key de cantidad de tabs por defecto
    public static final int DEFAULT_TAB_COUNT = 4;

    //keys para remote config

    public static final String KEY_FIREBASE_DOMAINS_WHITELIST = "domains_whitelist";
    public static final String KEY_JS_ADDITIONAL_SCRIPT = "js_additional_injection_script";
    public static final String KEY_FIREBASE_URL_STATUS = "key_firebase_url_status";
    /**
     * Used by CustomWebViewClient as the extra key that carries the URL handed to WebViewActivity;
     * the sending and reading sides must use the same value.
     */
    public final static String NAVIGATION_URL = "navigation_url";
    public final static String ENDPOINT_STATUS = "endpoint_status";
    public final static String KEY_ONBOARDING_UPDATE_SLIDES = "key_onboarding_update";
    public final static String KEY_ONBOARDING_INSTALL_SLIDES = "key_onboarding_install";

    //TODO obtener el resto de los permisos
    public static final int NOTIFICATION_REQUEST_CODE = 1;
    public static final int LOCATION_REQUEST_CODE = 2;


    public static final String PUSH_TEST_URL = "https://prepro.365.clarin.com/viajes-y-turismo/transporte/central-de-pasajes";

    //General Preference Keys
    public static final String KEY_DEVICE_ID ="key_device_id";

    //user profile

    /**Auth0 Keys*/
    public static final String KEY_AUTH0_ID = "key_id";
    /**
     * These are keys for stored values. Renaming any of them leaves data saved under the old
     * string unreachable.
     */
    public static final String KEY_AUTH0_TOKEN ="key_token";
    public static final String KEY_AUTH0_IDTOKEN ="key_idtoken";
    public static final String KEY_AUTH0_REFRESH_TOKEN ="key_refresh_token";
    public static final String KEY_AUTH0_PROFILE ="key_profile";
    public static final String KEY_AUTH0_PROFILE_PICTURE ="key_profile_picture";
    /**Alerts keys*/
    public static final String KEY_ALERTAS = "alertas";
    public static final String KEY_READ_ALERTS = "key_read_alerts";
    /**Onboarding keys*/
    public static final String KEY_ONBOARDING ="onboarding";
    public static final String ONBOARDING_UPDATE="ONBOARDING_UPDATE";
    public static final String ONBOARDING_INSTALL="ONBOARDING_INSTALLATION";
    /**
     * Evaluates to "ONBOARDING_6.4". The version is part of the key itself, so changing "6.4"
     * produces a new key and anything stored under the old one is no longer found through this
     * constant.
     */
    public static final String ONBOARDING_CURRENT_VERSION="ONBOARDING_".concat("6.4");
    public static final String FB_MIN_VERSION = "min_android_version";
    public static final String FB_UPDATE_LINK ="store_android_url";
    public static final String FB_UPDATE_MESSAGE= "min_version_force_update_message";

    public static final String CARD_URL_PREPROD ="https://prepro.365.clarin.com/tarjetas";
    public static final String KEY_FONT_SIZE ="key_font_size";

    // Key de Alerta de Texto
    public static final String KEY_LAST_ALERT = "last_alert";

//    menu

    public static final String MENU_LOGIN = "Iniciar sesión";
    public static final String MENU_LOGOUT = "Cerrar sesión";

    /*
    * Strings de confirmación de modación utilizados en Firebase
    * SUCCESS = habilitado
    * NO_SUCCESS = deshabilitado
    * */
    public static final String SUCCESS = "yes";
    public static final String NO_SUCCESS = "no";


    // Descripción de éxito de inicio de sesión
    public static final String WALL_LOGIN = "loginwall";

    /*
    * TARGET SOPORTADOS EN FIREBASE
    * APP: Navega dentro del App
    * WEB: Navega dentro del WebView
    *
    * */

    public final static String TARGET_APP = "nativa";
    public final static String TARGET_WEB = "webview";

    /*
    * Muro
    * */
    public static class Wall {
        public static final String TAG = "WALL";
        public static final String PAY = "PAY_WALL";
        public static final String SUBSCRIBER = "SUBSCRIBER_WALL";
    }

    /*
    * ComScore
    * */
    public static class Comscore {
        public static final String APPNAME = "";
        public static final String CUSTOMER = "";
        public static final String NS_SITE = "";
    }

    /*
    * secciones que se utilizan en el app
    * */
    public static class AppSections {
        //views editables dependiendo como se reemplaza el elemento o se agrega nuevo
        public static final String _365 = "365";
        public static final String EPAPER = "Ed.Papel";
        public static final String EXCLUSIVO = "Exclusivo";
        public static final String ALERTAS = "Alertas";
        public static final String ALERTAS_CONFIGURAR = "Alertas/Configurar";
        public static final String GUARDADAS = "Guardadas";
        public static final String UNKNOWN = "Unknown";
        public static final String HOME = "Home";
        public static final String SECTION = "Section";
        public static final String DETAIL = "Detail";
        public static final String MI_PERFIL = "Mi Perfil";

        public static final String MAIN = "Main";
        /**
         * These three section names pair with the PAY, SUBSCRIBER and login wall types, so a new
         * wall type needs its own entry here.
         */
        public static final String PAYWALL = "Muro: Cantidad de notas";
        public static final String SUBSCRIPTIONWALL = "Muro: Contenido exclusivo";
        public static final String LOGINWALL = "Muro: Login";
    }

    /**
     * Custom Dialog keys
     */
    public static class ErrorDialogFragment {
        public static final String ERROR_IMAGE = "error_image";
        public static final String ERROR_TITLE = "error_title";
        public static final String ERROR_SUBTITLE = "error_subtitle";
        public static final String BUTTON_TEXT = "button_text";
        public static final String BUTTON_CLICK = "button_click";
    }

    /**
     * Unlike most keys here it has no "key_" prefix. It must not equal another key written to the
     * same Bundle or store, or one value would overwrite the other.
     */
    public static final String KEY_ARTICLE_ID = "id";
}
