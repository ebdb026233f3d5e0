/*
 * Response carrying five option lists for quotation filters: service standard, brand, operating
 * system, product type and product condition. getFormatOptionList converts them into FilterOption
 * groups for display. Each non-empty list becomes an "all" entry followed by one child per option,
 * and each group gets a fixed id, label, request parameter name and single-choice flag. The method
 * writes allOptions as it runs, so that field is set only after a call.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;

import java.util.ArrayList;
import java.util.List;

public class GetOfferBankOption extends CommonResponse {

    public OfferBankOption data;

    public class OfferBankOption{
        /**
         * 操作系统
         */
        public List<SelectOption> operatingSystem;

        /**
         * 产品品牌
         */
        public List<SelectOption> productBand;

        /**
         *成色（新旧机）
         */
        public List<SelectOption> productCondition;

        /**
         *产品类型
         */
        public List<SelectOption> productType;

        /**
         *服务标准
         */
        public List<SelectOption> serviceStandards;

        /**
         * Raw array of the five child lists; null before the first getFormatOptionList call and
         * replaced on each call.
         */
        private List[] allOptions;

        /**
         * The result always has five groups in the same order, even when every source list is
         * null; a missing source gives a group with an empty child list. Each call builds new
         * FilterOption objects.
         */
        public List<FilterOption> getFormatOptionList(){
            // These four arrays are read together by index in the loop below, so their order must
            // match the allOptions array.
            String[] parameterNames = new String[]{"serviceStandards","productBand","operatingSystem","productType","productCondition"};
            String[] names = new String[]{"服务标准", " 品牌", " 操作系统", "产品类型", " 产品成色"};
            short[] ids = new short[]{0, 1, 2, 3, 4};
            boolean[] singleChooses = new boolean[]{true, true, true, true, true};

         // The lists are raw-typed so they can sit in the raw List array; each stays empty if its
         // source is null or empty.
         List serviceStandardChild = new ArrayList<FilterOption>();
         List productBandChild = new ArrayList<FilterOption>();
         List operatingSystemChild = new ArrayList<FilterOption>();
         List productTypeChild = new ArrayList<FilterOption>();
         List productConditionChild = new ArrayList<FilterOption>();

            // A non-empty source gets a leading "all" entry with id Integer.MAX_VALUE, then one
            // child per option in source order; two service standards give three children.
            if (serviceStandards != null && serviceStandards.size() > 0) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = Integer.MAX_VALUE;
                filterOption.name = "全部";
                serviceStandardChild.add(filterOption);
                for (SelectOption s : serviceStandards) {
                     filterOption = new FilterOption();
                    // Copies key, value and sn only; a source option's own childOptions are not
                    // carried over, so nested options are dropped.
                    filterOption.id = s.key;
                    filterOption.name = s.value;
                    filterOption.sn = s.sn;
                    serviceStandardChild.add(filterOption);
                }
            }

            // Brand children are built the same way as the service-standard children.
            if (productBand != null && productBand.size() > 0) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = Integer.MAX_VALUE;
                filterOption.name = "全部";
                productBandChild.add(filterOption);
                for (SelectOption s : productBand) {
                     filterOption = new FilterOption();
                    filterOption.id = s.key;
                    filterOption.name = s.value;
                    filterOption.sn = s.sn;
                    productBandChild.add(filterOption);
                }
            }

            if (operatingSystem != null && operatingSystem.size() > 0) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = Integer.MAX_VALUE;
                filterOption.name = "全部";
                operatingSystemChild.add(filterOption);
                for (SelectOption s : operatingSystem) {
                     filterOption = new FilterOption();
                    filterOption.id = s.key;
                    filterOption.name = s.value;
                    filterOption.sn = s.sn;
                    operatingSystemChild.add(filterOption);
                }
            }

            if (productType != null && productType.size() > 0) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = Integer.MAX_VALUE;
                filterOption.name = "全部";
                productTypeChild.add(filterOption);
                for (SelectOption s : productType) {
                     filterOption = new FilterOption();
                    filterOption.id = s.key;
                    filterOption.name = s.value;
                    filterOption.sn = s.sn;
                    productTypeChild.add(filterOption);
                }
            }


            if (productCondition != null && productCondition.size() > 0) {
                FilterOption filterOption = new FilterOption();
                filterOption.id = Integer.MAX_VALUE;
                filterOption.name = "全部";
                productConditionChild.add(filterOption);
                for (SelectOption s : productCondition) {
                     filterOption = new FilterOption();
                    filterOption.id = s.key;
                    filterOption.name = s.value;
                    filterOption.sn = s.sn;
                    productConditionChild.add(filterOption);
                }
            }

            // An entry's position here decides which name, id and parameter name its list
            // receives.
            allOptions = new List[] {
                    serviceStandardChild,
                    productBandChild,
                    operatingSystemChild,
                    productTypeChild,
                    productConditionChild
            };

            List<FilterOption> filterOptionList = new ArrayList<>();
            // allOptions has five entries, so each parallel array needs at least five, or the loop
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < allOptions.length; i++) {
                FilterOption filterOption = new FilterOption();
                // Group ids 0 to 4 are positions and are separate from child ids, which come from
                // option keys.
                filterOption.id = ids[i];
                filterOption.name = names[i];
                filterOption.parameterName = parameterNames[i];
                // The child list is assigned by reference, so the group and allOptions share the
                // same list.
                filterOption.childOptions = allOptions[i];
                filterOption.singleChoose = singleChooses[i];
                filterOptionList.add(filterOption);
            }

            return filterOptionList;

        }

    }

}
