/*
 * Stand-in for the runtime that loads a designer script. The script is handed the active layout's
 * values and never calls them, so this one has no members.
 */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
