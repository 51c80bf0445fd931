/*
 * An empty class with no fields or methods.
 */
package com.talvilio.response;

public class Abhi {
}
