package com.zalnetor.eoseob.db.dto;

import java.io.Serializable;

/**
 * DTOインターフェース
 *
 */
public interface IDto extends Serializable {
}
