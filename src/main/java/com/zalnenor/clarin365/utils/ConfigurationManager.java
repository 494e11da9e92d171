package com.zalnenor.clarin365.utils;

import com.zalnenor.clarin365.model.firebase.Config;

/*
 * Clase Singleton que implementa una configuración por defecto para la aplicación
 * */

public class ConfigurationManager {

    private static ConfigurationManager instance;

    /**
     * Public and mutable; nothing here sets it, so it stays null until assigned elsewhere, and
     * CustomWebViewClient dereferences it without a null check.
     */
    public Config config;

    // Una sola instancia de Config en toda la app
    public static synchronized ConfigurationManager getInstance() {
        if (instance == null) instance = new ConfigurationManager();
        return instance;
    }
}
