package flc.ast.utils;

/**
 * The extra data of a movie from the content server (read from its JSON by Gson).
 */
public class MyStkResMovieExtra {
    public String releaseDate;
}
