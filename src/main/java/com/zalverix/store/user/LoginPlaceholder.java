/*
 * Declares an empty class with no fields or methods.
 */
package com.zalverix.store.user;

public class LoginPlaceholder {
}
