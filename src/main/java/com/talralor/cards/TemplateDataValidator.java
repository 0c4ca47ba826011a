/*
 * Decides whether template data may be rendered; Deck.isValidDeck calls it on the merged template.
 * Null fails, a category template needs a non-empty item list at some depth, a list template needs
 * at least one item, and other types pass.
 */
package com.talralor.cards;

import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.List2TemplateData;

import java.util.List;

/**
 * Validation methods for different types of template data.
 */
public class TemplateDataValidator {

  /**
   * @return Whether we can legally render this card or not.
   */
  public static boolean isValid(Object templateData) {
    if (templateData == null) {
      return false;
    } else if (templateData instanceof CategoryTemplateData) {
      return isCategoryTemplateValid((CategoryTemplateData) templateData);
    } else if (templateData instanceof List2TemplateData) {
      return isListTemplateValid((List2TemplateData) templateData);
    } else {
      return true;
    }
  }

  private static boolean isCategoryTemplateValid(CategoryTemplateData templateData) {
    return isAnyCategoryValid(templateData.getCategories());
  }

  private static boolean isAnyCategoryValid(List<Category> categories) {
    boolean result = false;

    if (categories != null) {
      for (Category category : categories) {
        boolean valid = isCategoryValid(category);
        if (valid) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  /**
   * A category with items is valid at once; otherwise it is valid only through a subcategory, so
   * empty items plus a subcategory holding one item counts, while null subcategories give false.
   */
  private static boolean isCategoryValid(Category category) {
    return (category.getItems() != null && !category.getItems().isEmpty())
        ? true
        : isAnyCategoryValid(category.getSubcategories());
  }

  private static boolean isListTemplateValid(List2TemplateData templateData) {
    return !templateData.getItems().isEmpty();
  }
}
