/*
 * A popular item parsed from a server map: group key, category, name, several image sizes, and
 * follow and increase counts, all kept as strings. refactorData regroups a flat list into rows of
 * gridSize items and empties the source list.
 */
package com.se7.android.data.domain;

import com.se7.android.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc : 热门 theme info
 */
public class HotResourceInfo extends BaseDomain {

    private String groupKey;
    private String category;
    private String imageOriginal;
    private String imageHDBig;
    private String imageHDSmall;
    private String imageBig;
    private String imageSmall;
    private String name;
    private String followNumber;
    private String increaseNumber;

    /**
     * Each row is an array of up to gridSize items, and only the last row may be shorter. When the
     * list is null or empty or gridSize is 1 or less, the result is empty and the list is left as
     * it was.
     */
    public static ArrayList<HotResourceInfo[]> refactorData(List<HotResourceInfo> list, int gridSize) {

        ArrayList<HotResourceInfo[]> result = new ArrayList<HotResourceInfo[]>();
        HotResourceInfo[] dto;
        HotResourceInfo item;
        if(list!=null && list.size()>0 && gridSize>1){
            int len = list.size();
            // Ceiling division: 7 items with gridSize 3 give 2 + 1 = 3 rows, and 6 items give
            // exactly 2.
            int row = (len/gridSize)+(len%gridSize==0?0:1); //向上取整
            for(int j=0;j<row;j++){
                // The last row is sized to the remainder, e.g. 1 slot for 7 items in rows of 3,
                // and is full when len divides evenly, e.g. 3 slots for 6 items.
                dto = new HotResourceInfo[(j==row-1)?(len%gridSize==0?gridSize : len%gridSize) : gridSize];
                for(int i=0;i<gridSize;i++){
                    // j*gridSize+i walks the flat list in row order, and the break stops at the
                    // list's end in a short last row.
                    if(j*gridSize+i<len){
                        item = list.get(j * gridSize + i);
                        dto[i] = item;
                    }else{
                        break;
                    }
                }
                result.add(dto);
            }
            // The caller's list is emptied after copying, so the items are then reachable only
            // through the returned rows.
            list.clear();
        }
        return result;
    }

    public String getCategory() {
        return category;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageHDBig() {
        return imageHDBig;
    }

    public String getImageHDSmall() {
        return imageHDSmall;
    }

    public String getImageOriginal() {
        return imageOriginal;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getIncreaseNumber() {
        return increaseNumber;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageHDBig(String imageHDBig) {
        this.imageHDBig = imageHDBig;
    }

    public void setImageHDSmall(String imageHDSmall) {
        this.imageHDSmall = imageHDSmall;
    }

    public void setImageOriginal(String imageOriginal) {
        this.imageOriginal = imageOriginal;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setIncreaseNumber(String increaseNumber) {
        this.increaseNumber = increaseNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void assembly(Map data) {
        // Each field is read through formatString from the map key of the same name.
        name = DataFormatUtil.formatString(data.get("name"));
        groupKey = DataFormatUtil.formatString(data.get("groupKey"));
        category = DataFormatUtil.formatString(data.get("category"));

        imageOriginal = DataFormatUtil.formatString(data.get("imageOriginal"));
        imageHDBig = DataFormatUtil.formatString(data.get("imageHDBig"));
        imageHDSmall = DataFormatUtil.formatString(data.get("imageHDSmall"));
        imageBig = DataFormatUtil.formatString(data.get("imageBig"));
        imageSmall = DataFormatUtil.formatString(data.get("imageSmall"));
        followNumber = DataFormatUtil.formatString(data.get("followNumber"));
        increaseNumber = DataFormatUtil.formatString(data.get("increaseNumber"));
    }
}
