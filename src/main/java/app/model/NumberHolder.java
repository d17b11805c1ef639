/*
 * Holds one number as text in a public, mutable field.
 */
package app.model;

public class NumberHolder {
    public String number = "";

    public NumberHolder(String num) {
        number = num;
    }
}
