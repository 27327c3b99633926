/*
 * Prepares and merges goods catalogue data for display. formatFoodEntity attaches remark entries
 * to goods and set-menu items and drops empty categories. updateGoodsData and updateItemData merge
 * fresh goods into existing lists by id. getAllFoodList flattens the categories into one goods
 * list, and searchGoodsList pages through such a list by name or pinyin-initial match. All methods
 * are static, and the format and merge methods change the objects they are given rather than
 * copying them.
 */
package com.welletra.assistant.module.Helper;

import android.text.TextUtils;

import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsDataEntity;
import com.welletra.assistant.module.food.entity.GoodsEntity;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FormatHelper {

    /**
     * 格式化商品数据
     * @param foodEntity
     * @return
     */
    public static List<GoodsDataEntity> formatFoodEntity(GoodsEntity foodEntity){
        // Only categories with at least one goods item reach this list; they are the same objects
        // held by foodEntity.
        List<GoodsDataEntity> list= new ArrayList<>();
        for (int i = 0; i < foodEntity.data.size(); i++) {
            ArrayList<GoodsListEntity> goods = foodEntity.data.get(i).goods;
            int goodsSize = goods.size();
            if (goodsSize>0){
                for (int j = 0; j < goodsSize; j++) {
                    // Goods whose isRulingPrice is "1" get no remarks, and their set menus are not
                    // processed either.
                    if (!"1".equals(goods.get(j).isRulingPrice)){
                        String remarkList = goods.get(j).remarkList;
                        // remarkList must be non-null here; e.g. "a,,b" splits to ["a","","b"],
                        // and the empty middle token is skipped below.
                        String[] split = remarkList.split(",");
                        for (int k = 0; k < split.length; k++) {
                            if(!TextUtils.isEmpty(split[k])){
                                int size = foodEntity.goodsRemark.size();
                                for (int l = 0; l < size; l++) {
                                    // Every goodsRemark entry whose parentUniqid equals the token
                                    // is appended, so one token can add several remarks; this
                                    // remarkList is kept, so running the method again on the same
                                    // entity appends the same remarks a second time.
                                    if (split[k].equals(foodEntity.goodsRemark.get(l).parentUniqid)){
                                        goods.get(j).remark.add(foodEntity.goodsRemark.get(l));
                                    }
                                }
                            }

                        }
                        // Set-menu items get the same token matching, against the same shared
                        // goodsRemark list.
                        if ("1".equals(goods.get(j).isSetMenu)){
                            List<SetMenuDataEntity> setMenuDataEntities = goods.get(j).setMenu;
                            int setMenuSize = setMenuDataEntities.size();
                            for (int k = 0; k < setMenuSize; k++) {
                                String remarkList1 = setMenuDataEntities.get(k).remarkList;
                                String[] split1 = remarkList1.split(",");
                                for (int l = 0; l < split1.length; l++) {
                                    if(!TextUtils.isEmpty(split1[l])){
                                        int size = foodEntity.goodsRemark.size();
                                        for (int m = 0; m < size; m++) {
                                            if (split1[l].equals(foodEntity.goodsRemark.get(m).parentUniqid)){
                                                setMenuDataEntities.get(k).remark.add(foodEntity.goodsRemark.get(m));
                                            }
                                        }
                                    }
                                }
                                // With remarkList cleared, a second pass splits "" into a single
                                // empty token, which is skipped, so set-menu remarks are not added
                                // twice.
                                setMenuDataEntities.get(k).remarkList="";
                            }
                        }
                    }
                }
                list.add(foodEntity.data.get(i));
            }
        }
        return list;
    }

    /**
     * 更新商品数据
     * @param oldList
     * @param newList
     * @return
     */
    public static List<GoodsDataEntity> updateGoodsData(List<GoodsDataEntity> oldList,List<GoodsDataEntity> newList){
        // With nothing new, the old list comes back unchanged, or a fresh empty list if it was
        // null.
        if (newList ==null||newList.size()==0){
            return oldList!=null ? oldList : new ArrayList<GoodsDataEntity>();
        }
        for (int i = 0; i < newList.size(); i++) {
            // If oldList is null or empty, every category is skipped and oldList itself is
            // returned, which may be null; categories missing from oldList are not added, only
            // matching ones are merged.
            if (oldList==null||oldList.isEmpty()){
                continue;
            }
            int oldCateSize = oldList.size();
            for (int j = 0; j < oldCateSize; j++) {
                // Categories match by uniqid and goods within them by id, so uniqid must be
                // non-null on each new category.
                if (newList.get(i).uniqid.equals(oldList.get(j).uniqid)){
                    ArrayList<GoodsListEntity> newGoodsList = newList.get(i).goods;
                    if (newGoodsList==null||newGoodsList.isEmpty()){
                        continue;
                    }
                    for (GoodsListEntity newItemEntity : newGoodsList) {
                        ArrayList<GoodsListEntity> oldGoodsList = oldList.get(j).goods;
                        boolean isExist = false;
                        for (int k = 0; k < oldGoodsList.size(); k++) {
                            // A matched item has its listed fields overwritten; fields not copied,
                            // such as remark, keep their old values, so remarks attached earlier
                            // stay even when remarkList changes.
                            if (oldGoodsList.get(k).id.equals(newItemEntity.id)) {
                                isExist = true;
                                oldGoodsList.get(k).goodsCode = newItemEntity.goodsCode;
                                oldGoodsList.get(k).goodsName = newItemEntity.goodsName;
                                oldGoodsList.get(k).goodsCode = newItemEntity.goodsCode;
                                oldGoodsList.get(k).originalPrice = newItemEntity.originalPrice;
                                oldGoodsList.get(k).discountedPrice = newItemEntity.discountedPrice;
                                oldGoodsList.get(k).costPrice = newItemEntity.costPrice;
                                oldGoodsList.get(k).bagCost = newItemEntity.bagCost;
                                oldGoodsList.get(k).discountRate = newItemEntity.discountRate;
                                oldGoodsList.get(k).stock = newItemEntity.stock;
                                oldGoodsList.get(k).soldQty = newItemEntity.soldQty;
                                oldGoodsList.get(k).remarkList = newItemEntity.remarkList;
                                oldGoodsList.get(k).inputFlag = newItemEntity.inputFlag;
                                oldGoodsList.get(k).unitName = newItemEntity.unitName;
                                oldGoodsList.get(k).popUpFlag = newItemEntity.popUpFlag;
                                oldGoodsList.get(k).specUniqid = newItemEntity.specUniqid;
                                oldGoodsList.get(k).isSetMenu = newItemEntity.isSetMenu;
                                oldGoodsList.get(k).isRulingPrice = newItemEntity.isRulingPrice;
                                oldGoodsList.get(k).isDiscountable = newItemEntity.isDiscountable;
                                oldGoodsList.get(k).spec = newItemEntity.spec;
                                oldGoodsList.get(k).setMenu = newItemEntity.setMenu;
                                break;
                            }
                        }
                        // An id not yet in the category is appended at its end, after the existing
                        // goods.
                        if (!isExist) {
                            oldGoodsList.add(newItemEntity);
                        }
                    }
                }
            }
        }
        return oldList;
    }
    /**
     * Same per-item merge as updateGoodsData but on a flat list, and a null oldList becomes a new
     * list holding the new items. Example: old [A, B] and new [A', C], where A' has A's id, gives
     * [A with A's fields replaced, B, C].
     */
    public static List<GoodsListEntity> updateItemData(List<GoodsListEntity>oldList,List<GoodsListEntity> newList){
        if (newList ==null||newList.size()==0){
            return oldList!=null ? oldList : new ArrayList<GoodsListEntity>();
        }

        for (GoodsListEntity newItemEntity : newList){
            boolean isExist=false;
            if (oldList!=null&&!oldList.isEmpty()){
                int oldListSize = oldList.size();
                for (int j = 0; j < oldListSize; j++) {
                    if (oldList.get(j).id.equals(newItemEntity.id)){
                        isExist=true;
                        oldList.get(j).goodsCode = newItemEntity.goodsCode;
                        oldList.get(j).goodsName = newItemEntity.goodsName;
                        oldList.get(j).goodsCode = newItemEntity.goodsCode;
                        oldList.get(j).originalPrice = newItemEntity.originalPrice;
                        oldList.get(j).discountedPrice = newItemEntity.discountedPrice;
                        oldList.get(j).costPrice = newItemEntity.costPrice;
                        oldList.get(j).bagCost = newItemEntity.bagCost;
                        oldList.get(j).discountRate = newItemEntity.discountRate;
                        oldList.get(j).stock = newItemEntity.stock;
                        oldList.get(j).soldQty = newItemEntity.soldQty;
                        oldList.get(j).remarkList = newItemEntity.remarkList;
                        oldList.get(j).inputFlag = newItemEntity.inputFlag;
                        oldList.get(j).unitName = newItemEntity.unitName;
                        oldList.get(j).popUpFlag = newItemEntity.popUpFlag;
                        oldList.get(j).specUniqid = newItemEntity.specUniqid;
                        oldList.get(j).isSetMenu = newItemEntity.isSetMenu;
                        oldList.get(j).isRulingPrice = newItemEntity.isRulingPrice;
                        oldList.get(j).isDiscountable = newItemEntity.isDiscountable;
                        oldList.get(j).spec = newItemEntity.spec;
                        oldList.get(j).setMenu = newItemEntity.setMenu;
                        break;
                    }
                }
            }
            if (!isExist){
                if (oldList==null){
                    oldList=new ArrayList<>();

                }
                oldList.add(newItemEntity);
            }
        }

        return oldList;
    }

    /**
     * 获取所有商品数据
     * @param formatFoodEntity
     * @return
     */
    public static ArrayList<GoodsListEntity> getAllFoodList(GoodsEntity formatFoodEntity){
        ArrayList<GoodsListEntity> allList= new ArrayList<>();
        // A null or empty data list gives an empty result.
        if (formatFoodEntity.data==null||formatFoodEntity.data.size()==0){
            return allList;
        }
        // When the first category's uniqid is "0" an empty list is returned; otherwise the goods
        // of every category are concatenated in category order.
        if (!"0".equals(formatFoodEntity.data.get(0).uniqid)){
            for (int i = 0; i < formatFoodEntity.data.size(); i++) {
                allList.addAll(formatFoodEntity.data.get(i).goods);
            }
        }
        return allList;
    }

    /**
     * 商品搜索
     * @param list 商品数据
     * @param content 搜索内容
     * @param startIndex 起始位置
     * @param pageSize 每页获取的数量
     * @return
     */
    public static List<GoodsListEntity> searchGoodsList(ArrayList<GoodsListEntity> list,String content,  int startIndex, int pageSize) {
        List<GoodsListEntity> resultList = new ArrayList<>();//结果
        if (list == null) {
            return resultList;
        }
        int fromIndex = startIndex;
        // Page end clamped to the list size: with 25 goods, startIndex 20 and pageSize 10 it is
        // 25, so 5 items come back; a startIndex at or past the size yields an empty page.
        int structuredListSize = (fromIndex + pageSize) > list.size() ? list.size() : (fromIndex + pageSize);
        // An empty search term means plain paging over the list.
        if ("".equals(content)){
            for (int i=fromIndex;i<structuredListSize;i++){
                resultList.add(list.get(i));
            }
        }else {
            //获取当前app语言
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            //关键字在最前面
            int searchIndex = 0;
            for (int j = 0; j < list.size(); j++) {
                String name;
                // In a Chinese locale a non-Chinese term is compared with firstPinyinCode,
                // lowercased when the term is lowercase and uppercased otherwise; in any other
                // case goodsName is compared as is, case-sensitive.
                if (!StringUtil.isChinese(content) && "zh".equals(language.toLowerCase())) {//中文环境下非中文关键字按拼音首字母匹配
                    if (StringUtil.isLowerCase(content)) {
                        name = list.get(j).firstPinyinCode.toLowerCase();

                    } else {
                        name = list.get(j).firstPinyinCode.toUpperCase();
                    }
                } else {
                    name = list.get(j).goodsName;
                }
                // A term longer than the name cannot match, and this check keeps the substring
                // call in range.
                if (content.length() <= name.length()) {
                    if (content.equals(name.substring(0, content.length()))) {
                        searchIndex++;
                        if (searchIndex >= fromIndex + 1) {
                            resultList.add(list.get(j));
                            // This pass stops early once startIndex + pageSize matches have been
                            // counted.
                            if (searchIndex >= fromIndex + pageSize) {
                                break;
                            }
                        }
                    }
                }
            }

            //关键字在中间
            for (int j = 0; j < list.size(); j++) {
                String name;
                if (!StringUtil.isChinese(content) && "zh".equals(language.toLowerCase())) {//中文环境下非中文关键字按拼音首字母匹配
                    if (StringUtil.isLowerCase(content)) {
                        name = list.get(j).firstPinyinCode.toLowerCase();
                    } else {
                        name = list.get(j).firstPinyinCode.toUpperCase();
                    }
                } else {
                    name = list.get(j).goodsName;
                }

                // Tries the term at positions 1 onward, and the startsWith test leaves out names
                // already counted as prefix matches. Example: "ab" matches "xab" at position 1,
                // while "abxab" is skipped here.
                for (int i = 1; !name.startsWith(content) && name.length() >= content.length() && i <= name.length() - content.length(); i++) {
                    if (content.equals(name.substring(i, content.length() + i))) {
                        // Goods whose uniqid is already in the result are not counted again.
                        if (!isExists(resultList, list.get(j))) {
                            searchIndex++;
                            // Numbering carries on from pass one. Example: startIndex 10, pageSize
                            // 10 and 4 prefix matches leave searchIndex at 4 with nothing added,
                            // so this pass skips its first 6 matches, collects match 11 onward and
                            // returns at match 20.
                            if (searchIndex > fromIndex) {
                                resultList.add(list.get(j));
                            }
                        }
                        break;
                    }
                }
                if (searchIndex >= fromIndex + pageSize) {
                    return resultList;
                }
            }
        }

        return resultList;
    }

    /**
     * Returns true when any entry in data has the same uniqid as info, so each entry's uniqid must
     * be non-null; an empty list gives false.
     */
    public static boolean isExists(List<GoodsListEntity> data, GoodsListEntity info) {
        if (data.size() > 0) {
            for (int i = 0, len = data.size(); i < len; i++) {
                if (data.get(i).uniqid.equals(info.uniqid)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }
}
