package android.support.v7.widget;

/** Stand-in for the support library's Toolbar: only a type, as the app's toolbar field stays null. */
public class Toolbar {
}
