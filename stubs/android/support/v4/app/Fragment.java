// Stands in for the support library's Fragment (android.support.v4.app.Fragment): the
// framework's android.app.Fragment, whose lifecycle and helpers the app's fragments use.
package android.support.v4.app;

/**
 * Extends the framework Fragment; the support library's Fragment is a separate class built on
 * Object, not on android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
