package com.lanrafen.http.data;

import com.lanrafen.bean.Banner;
import com.lanrafen.ellaReader.QuanoZo;

import java.util.List;

/**
 * The picture-book home page: search keyword, banners and the recommended groups of books.
 */
public class EllaHome {
    private String keyword;
    private List<Banner> bannerList;
    private List<ClassifyDTO> recommend;

    public String getKeyword() {
        return keyword;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<ClassifyDTO> getRecommend() {
        return recommend;
    }

    /**
     * One recommended group: its title and books.
     */
    public static class ClassifyDTO {
        private String title;
        private List<QuanoZo> quanoZoList;

        public String getTitle() {
            return title;
        }

        public List<QuanoZo> getQuanoZoList() {
            return quanoZoList;
        }
    }
}
