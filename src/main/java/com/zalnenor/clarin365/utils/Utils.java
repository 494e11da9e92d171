package com.zalnenor.clarin365.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.Toast;

import com.zalnenor.clarin365.R;

import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * Convierte un array string a un array numérico
     */
    public static int[] parseStringArray(String[] arrayString) {
        int[] numbers = new int[arrayString.length];
        int index = 0;
        for (String s : arrayString) {
            // Any element that is not a plain integer, e.g. "4b" or "", throws
            // NumberFormatException.
            numbers[index] = Integer.parseInt(s);
            index++;
        }
        return numbers;
    }

    /**
     * Rellena con cero el array de versiones. Ejemplo: 6.4 es 6.4.0 o 6.0.0 es 6.0
     *
     * @param arr   Array a completar
     * @param times Cantidad de elementos a agregar
     * @param value Valor con el cual se completa el array (0)
     * @return Array de enteros
     */
    public static int[] fillArray(int[] arr, int times, int value) {
        int initialLen = arr.length;
        // copyOf returns a new, longer array, so the caller's array is left unchanged. Example:
        // [6,4] with times=1 and value=0 becomes [6,4,0].
        arr = Arrays.copyOf(arr, initialLen + times);

        // Fills new elements with value
        int index = 0;
        for (int i = 0; i < times; i++) {
            arr[initialLen + index] = value;
            index++;
        }
        return arr;
    }

    /**
     * Compara un array actual versión y un array mínima versión y valida si cumple el
     * requisito para ser compatible.
     * <pre>
     * minVersion=8.1    currentVersion=8     => false
     * minVersion=7.0    currentVersion=7.4   => true
     * minVersion=8.3.1  currentVersion=8.4   => true
     * minVersion=8.3.1  currentVersion=8.3.0 => false
     * minVersion=8.4    currentVersion=8.3.0 => false
     * </pre>
     *
     * @param currentVersion Array de versión actual de la aplicación
     * @param minVersion     Array de mínima versión
     * @param currentIndex   Índice actual a iterar
     * @return true o false
     */
    public static boolean compareVersionArrays(int[] currentVersion, int[] minVersion, int currentIndex) {
        // Callers start with currentIndex 0.
        boolean compatibility = true;

        // Rellena con cero en caso de que sean diferentes tamaños de array
        if (currentVersion.length > minVersion.length) {
            // Padding makes both lengths equal so each index refers to the same version part.
            // Example: 8.4 against 8.3.1 compares [8,4,0] with [8,3,1].
            minVersion = fillArray(minVersion, currentVersion.length - minVersion.length, 0);
        } else if (currentVersion.length < minVersion.length) {
            currentVersion = fillArray(currentVersion, minVersion.length - currentVersion.length,0);
        } else {
            // Case when current version equals to firebase version
            // i.e. min firebase version 6.2   current version 6.2   true or 6.2.3 and current 6.2.3  true
            if (Arrays.equals(currentVersion, minVersion)) {
                return true;
            } // else continue comparing elements
        }

        // Compara actual array version con mínima versión
        if (currentVersion[currentIndex] >= minVersion[currentIndex]) {
            if (currentVersion[currentIndex] == minVersion[currentIndex]) {
                // Only an equal part defers the decision to the next part; a greater part returns
                // true right away.
                compatibility = compareVersionArrays(currentVersion, minVersion, currentIndex + 1);
            }
        } else {
            compatibility = false;
        }
        return compatibility;
    }

    /**
     *
     * Obtiene el tamaño en píxeles de la barra de estado del theme principal (activity_main)
     */
    public static int getStatusBarHeight(Context ctx) {
        int result = 0;
        // The identifier is 0 when the platform defines no such dimen, and the method then returns
        // 0.
        final int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = ctx.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Indica si el dispositivo tiene una red activa.
     */
    public static boolean isOnline(Context ctx) {
        final ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // Any default network counts, even one with no working internet access.
        return cm.getActiveNetwork() != null;
    }

    public static boolean isDarkTheme(Context ctx) {
        return false;
    }

    /**
     * Example: ["a","b"] gives "a, b." and an empty list gives "".
     */
    public static String parseStringList(List<String> list) {
        String result = "";
        for(int i=0; i<list.size(); i++) {
            result = result + list.get(i);
            if(i < list.size() - 1) result = result + ", ";
            else result = result + ".";
        }
        return result;
    }

    /**
     * Copia el contenido de un String al clipboard del usuario
     *
     * @param context Contexto para acceder al Clipboard
     * @param title   Título que se almacenará junto con el texto. Sirve para administrar la
     *                información de identificarse.
     */
    public static void copyStringToClipboard(final Context context, final String title, final String text) {
        String toastMessage;

        try {
            final ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            final ClipData clipData = ClipData.newPlainText(title, text);

            cm.setPrimaryClip(clipData);

            toastMessage = context.getResources().getString(R.string.clipboard_success, title);

        } catch (Exception exception) {

            toastMessage = context.getResources().getString(R.string.clipboard_error);
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
            return;

        }

        // The success toast is limited to Android 12L (S_V2) and lower, because from Android 13 the
        // system shows its own confirmation when something is copied.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Glide rejects loads tied to a destroyed Activity, so finishing or destroyed ones are
            // reported as invalid.
            if (activity.isDestroyed() || activity.isFinishing()) return false;
        }

        return true;
    }

    public static String capitalize(String text) {
        // An empty string throws StringIndexOutOfBoundsException and null throws
        // NullPointerException. Upper-casing uses the default locale.
        return text.substring(0,1).toUpperCase()+ text.substring(1);
    }
}
