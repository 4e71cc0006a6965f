/*
 * Callbacks offered by the host activity: set the toolbar's title and background, and end the
 * splash.
 */
package ir.ixrenex.fandoghestan.Main;

public interface iFeedBack {
    void changeIcon(String title, int drawable);

    void onFailedSplash(String message);

    void onSuccessSplash();
}
