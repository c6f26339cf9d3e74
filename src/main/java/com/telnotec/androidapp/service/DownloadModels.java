/*
 * Holds a download entry in mutable fields with getters and setters. A DownloadItem has an id, a
 * name, a count and a list of DownloadFileItem entries, each with a lesson id, a title and a URL.
 * Both are non-static inner classes. A DownloadItem therefore needs an enclosing DownloadModels
 * instance to be created with new, and a DownloadFileItem needs an enclosing DownloadItem.
 */
package com.telnotec.androidapp.service;

import java.util.List;

public class DownloadModels {
    public class DownloadItem {
        private int id;
        private int count;
        private String name;
        /**
         * Null until setFiles runs; getFiles hands back the very list that was set.
         */
        private List<DownloadFileItem> files;

        public int getId() {
            return id;
        }

        public List<DownloadFileItem> getFiles() {
            return files;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFiles(List<DownloadFileItem> files) {
            this.files = files;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public class DownloadFileItem {
            private String lessonId;
            private String title;
            private String url;

            public String getUrl() {
                return url;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getTitle() {
                return title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
