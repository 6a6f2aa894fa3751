/*
 * Immutable holder that pairs a status with either data or an error message. The private
 * constructor forces creation through the three factories, so a success never carries a message,
 * and an error or loading value never carries data.
 */
package app.belmeVo.com.data.model;

/**
 * A value on its way: loading, arrived (data) or failed (message).
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR, LOADING }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }
}
