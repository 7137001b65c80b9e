/*
 * Empty final class with no fields, methods or constructors declared.
 */
package app.payment.crypto;

public final class CipherStub {
}
