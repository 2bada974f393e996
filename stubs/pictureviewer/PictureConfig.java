// Stand-in for the pictureviewer library: PictureConfig, the options of ImagePagerActivity, made by its Builder.
package pictureviewer;

import java.util.ArrayList;

public class PictureConfig {
    ArrayList<String> list = new ArrayList<>();
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    int resId;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String path) {
            config.downloadPath = path;
            return this;
        }

        public Builder setIsShowNumber(boolean show) {
            config.isShowNumber = show;
            return this;
        }

        public Builder needDownload(boolean need) {
            config.needDownload = need;
            return this;
        }

        public Builder setPlacrHolder(int resId) {
            config.resId = resId;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
