package app.model;

/**
 * Posted once an exchange request has been accepted.
 */
public class ExchangeSuccessEvent {
}
