/*
 * Holds the course home page payload: recommend groups, banners and classifies, where each
 * RecommendBean pairs one Classify with its own list of Course entries.
 */
package com.lanrafen.http.data;

import com.lanrafen.bean.Banner;
import com.lanrafen.bean.Classify;
import com.lanrafen.bean.Course;

import java.util.List;

public class CourseHome {
    private List<RecommendBean> recommend;
    private List<Banner> bannerList;
    private List<Classify> classifyList;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * The only setter in the class, so recommend is the one list a caller can replace after the
     * object exists.
     */
    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<Classify> getClassifyList() {
        return classifyList;
    }

    public static class RecommendBean {
        private Classify classify;
        private List<Course> courseList;

        public Classify getClassify() {
            return classify;
        }

        public List<Course> getCourseList() {
            return courseList;
        }
    }
}
