/*
 * A reply type with no fields: Gson parses the body and keeps no values.
 */
package ir.ixrenex.fandoghestan.Home.Model;

public class ResponseRegister {
}
