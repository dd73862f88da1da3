/*
 * Holds the broke home answer as Gson maps it in BrokeExample: the settings, the menus and the
 * latest reports, each nested class matching one JSON object. Keys missing from the JSON leave
 * their fields null or 0. Getters return the stored lists themselves, not copies.
 */
package com.drabetro.cloud.broken.entities;

import com.drabetro.cloud.entities.NewItem;

import java.util.List;

/**
 * The broke section's home: its settings, its menus of news and the latest reports. Field names
 * are the server's JSON keys.
 */
public class BrokeIndexEntity {
    /**
     * BrokeExample gives setting's logo_array to the slide view and the whole setting to the topic
     * view.
     */
    private Setting setting;
    /**
     * The whole list goes to the index adapter of the menu list.
     */
    private List<Menu> menu;
    /**
     * The report view binds these together with the separate report_base string.
     */
    private List<Report> report;

    public Setting getSetting() {
        return setting;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public List<Report> getReport() {
        return report;
    }

    /**
     * Section settings; the two switches are plain ints as sent, and 0 when their keys are absent.
     */
    public static class Setting {
        private UrlArray url_array;
        private int hot_switch;
        private int ctmedia_switch;
        private List<HotTag> hot_tag;
        private List<CtmediaAccount> ctmedia_account;
        private List<LogoArray> logo_array;

        public UrlArray getUrl_array() {
            return url_array;
        }

        public int getHot_switch() {
            return hot_switch;
        }

        public int getCtmedia_switch() {
            return ctmedia_switch;
        }

        public List<HotTag> getHot_tag() {
            return hot_tag;
        }

        public List<CtmediaAccount> getCtmedia_account() {
            return ctmedia_account;
        }

        public List<LogoArray> getLogo_array() {
            return logo_array;
        }

        public static class UrlArray {
            private String report;
            private String myreport;
            private String hot_url;
            private String ctmedia_url;

            public String getReport() {
                return report;
            }

            public String getMyreport() {
                return myreport;
            }

            public String getHot_url() {
                return hot_url;
            }

            public String getCtmedia_url() {
                return ctmedia_url;
            }
        }

        /**
         * A hot tag, with its name, image and url as strings and onlooker as an int.
         */
        public static class HotTag {
            private String name;
            private String image;
            private int onlooker;
            private String url;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getOnlooker() {
                return onlooker;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A media account, with its name, avatar, description and page, all strings as sent.
         */
        public static class CtmediaAccount {
            private String accountName;
            private String avatar;
            private String description;
            private String page;

            public String getAccountName() {
                return accountName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDescription() {
                return description;
            }

            public String getPage() {
                return page;
            }
        }

        /**
         * One logo image and its url; the list of these is what the slide view gets.
         */
        public static class LogoArray {
            private String logo;
            private String url;

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * A menu of news, with an icon, a style number, its id and name, and its items; listid and
     * listname are strings, the types TwentyFourMoreActivity.start takes.
     */
    public static class Menu {
        private String ico;
        private int style;
        private String listid;
        private String listname;
        /**
         * Entries of NewItem, the type that ActivityUtils.startNewsDetailActivity opens by url and
         * title.
         */
        private List<NewItem> list;

        public String getIco() {
            return ico;
        }

        public int getStyle() {
            return style;
        }

        public String getListid() {
            return listid;
        }

        public String getListname() {
            return listname;
        }

        public List<NewItem> getList() {
            return list;
        }
    }

    /**
     * A report, with id and status as ints and title, text, publish time and brand as strings.
     */
    public static class Report {
        private int reportid;
        private String title;
        private String text;
        private String published;
        private int status;
        private String brand;

        public int getReportid() {
            return reportid;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getPublished() {
            return published;
        }

        public int getStatus() {
            return status;
        }

        public String getBrand() {
            return brand;
        }
    }
}
