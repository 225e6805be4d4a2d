/*
 * Stand-in for the runtime that loads a designer script. The script is handed a BA and never
 * calls it, so this one has no members.
 */
package anywheresoftware.b4a;

public class BA {
}
