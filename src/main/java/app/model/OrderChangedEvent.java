package app.model;

public class OrderChangedEvent {

}
