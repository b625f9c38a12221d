/*
 * Gson-mapped response model: a page token and a list of items, each nesting an id holding a video
 * id and a snippet whose thumbnails come in three sizes.
 */
package com.prilavik.pokemoncheats.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    public String nextPageToken;
    public List<Item> items;

    public class Item {
        public ID id;
        public Snippet snippet;
    }

    public class ID {
        public String videoId;
    }

    public class Snippet {
        public String title;
        public String description;
        public String url;
        public Thumbnails thumbnails;
    }

    public class Thumbnails {
        /**
         * The JSON key is "default", a Java keyword, so the field carries another name and this
         * annotation maps it.
         */
        @SerializedName("default")
        public Thumbnail defaultThumb;
        public Thumbnail high;
        public Thumbnail medium;
    }

    public class Thumbnail {
        public int width;
        public int height;
        public String url;
    }
}
