package app.model;

public class UserInfoChangedEvent {
}
